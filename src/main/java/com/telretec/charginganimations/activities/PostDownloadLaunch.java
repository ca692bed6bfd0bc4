/*
 * A Kotlin no-argument function object that, when invoked, hides and disables the download
 * screen's apply button, opens the given intent and finishes that download screen.
 */
package com.telretec.charginganimations.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PostDownloadLaunch extends Lambda<Unit> implements Function0<Unit> {
        public final ActivityDownloading activity;

        public final Intent intent;

        public PostDownloadLaunch(ActivityDownloading activity, final Intent intent) {
            // Arity 0 matches Function0, since invoke takes no arguments.
            super(0);

            this.activity = activity;
            this.intent = intent;
        }

        @Override
        public final Unit invoke() {
            ((Button) activity.binding.button).setVisibility(View.INVISIBLE);
            ((Button) activity.binding.button).setEnabled(false);
            // The button is made invisible and disabled first, so it cannot be tapped again before
            // finish takes effect.
            activity.startActivity(intent);
            activity.finish();

            return Unit.INSTANCE;
        }

    }
