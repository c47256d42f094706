package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Consent SDK's form: it loads when it has a privacy URL, shows a dialog of the
 * options that the builder added (null is ad-free), and stores and reports the user's choice.
 */
public class ConsentForm {
    private final Builder builder;
    private boolean showing;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    public void load() {
        if (builder.privacyUrl == null) builder.listener.onConsentFormError("No privacy policy URL");
        else builder.listener.onConsentFormLoaded();
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        String[] labels = new String[builder.options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = builder.options.get(i) == null ? "AD_FREE" : builder.options.get(i).name();
        }
        showing = true;
        new AlertDialog.Builder(builder.context).setTitle(builder.privacyUrl.toString()).setCancelable(false)
                .setItems(labels, (dialog, which) -> {
                    showing = false;
                    ConsentStatus status = builder.options.get(which);
                    if (status == null) status = ConsentStatus.UNKNOWN;
                    ConsentInformation.getInstance(builder.context).setConsentStatus(status);
                    builder.listener.onConsentFormClosed(status, builder.options.get(which) == null);
                }).show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private final List<ConsentStatus> options = new ArrayList<>();

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            options.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            options.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public Builder withAdFreeOption() {
            options.add(null);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
