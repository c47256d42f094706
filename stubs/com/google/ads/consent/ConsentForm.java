package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Consent SDK's form: it loads when it has a privacy URL and shows a dialog of the
 * options added (null is ad-free); the user's choice is stored and reported.
 */
public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private ConsentFormListener listener;
    private final List<ConsentStatus> options = new ArrayList<>();
    private boolean showing;

    private ConsentForm(Context context, URL privacyUrl) {
        this.context = context;
        this.privacyUrl = privacyUrl;
    }

    /**
     * Answers at once, where the Consent SDK loads its web form in the background and reports
     * later.
     */
    public void load() {
        if (privacyUrl == null) listener.onConsentFormError("No privacy policy URL");
        else listener.onConsentFormLoaded();
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Shows a list dialog even without a successful load(), where the Consent SDK reports an error
     * instead.
     */
    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = options.get(i) == null ? "AD_FREE" : options.get(i).name();
        showing = true;
        new AlertDialog.Builder(context).setTitle(privacyUrl.toString()).setCancelable(false).setItems(labels, (dialog, which) -> {
            showing = false;
            ConsentStatus status = options.get(which) == null ? ConsentStatus.UNKNOWN : options.get(which);
            ConsentInformation.getInstance(context).setConsentStatus(status);
            listener.onConsentFormClosed(status, options.get(which) == null);
        }).show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final ConsentForm form;

        public Builder(Context context, URL privacyUrl) {
            form = new ConsentForm(context, privacyUrl);
        }

        public Builder withListener(ConsentFormListener listener) {
            form.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            form.options.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            form.options.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public Builder withAdFreeOption() {
            form.options.add(null);
            return this;
        }

        public ConsentForm build() {
            return form;
        }
    }
}
