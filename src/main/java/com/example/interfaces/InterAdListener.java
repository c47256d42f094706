/*
 * Methods.showInter hands its position and type back here once its interstitial ends.
 */
package com.example.interfaces;

public interface InterAdListener {
    void onClick(int position, String type);
}
