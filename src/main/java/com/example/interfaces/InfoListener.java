/*
 * LoadInfo calls onStart before its fetch and onEnd with its result.
 */
package com.example.interfaces;

public interface InfoListener {
    void onStart();

    void onEnd(Boolean result);
}
