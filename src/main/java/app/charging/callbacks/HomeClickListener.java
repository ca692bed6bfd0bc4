/*
 * Routes clicks on the home screen to one of nine actions, chosen by the int given at
 * construction. The actions are switching the pager page together with tab highlighting, opening
 * the app's Play Store page, opening or closing the navigation drawer, showing a dialog, or
 * starting the premium screen. Any index above 7 falls to the default, which opens the premium
 * screen. Tab branches need a view whose tag is non-null, because the tag's text is passed to
 * selectTab.
 */
package app.charging.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.telretec.charginganimations.R;
import com.telretec.charginganimations.activities.ActivityHome;
import com.telretec.charginganimations.activities.ActivityPremium;

public final class HomeClickListener implements View.OnClickListener {
    public final int index;
    public final ActivityHome activity;

    public HomeClickListener(ActivityHome activityHome, int index) {
        this.index = index;
        this.activity = activityHome;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                // Tab cases map index 0, 2, 3 and 4 to pager pages 0, 1, 2 and 3. The clicked view
                // and its tag text go to selectTab before the page change.
                this.activity.selectTab(view, view.getTag().toString());
                this.activity.getBinding().pager.setCurrentItem(0);
                return;
            }
            case 1: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                // Opens the store listing for this app's own package. Setting the package limits
                // the intent to the Play Store app, so startActivity throws
                // ActivityNotFoundException when that app is not installed.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
                intent.setPackage("com.android.vending");
                this.activity.startActivity(intent);
                return;
            }
            case 2: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                this.activity.selectTab(view, view.getTag().toString());
                this.activity.getBinding().pager.setCurrentItem(1);
                return;
            }
            case 3: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                this.activity.selectTab(view, view.getTag().toString());
                this.activity.getBinding().pager.setCurrentItem(2);
                return;
            }
            case 4: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                this.activity.selectTab(view, view.getTag().toString());
                this.activity.getBinding().pager.setCurrentItem(3);
                return;
            }
            case 5: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                // Open the start-side drawer (gravity START)
                DrawerLayout drawerLayout = this.activity.getBinding().drawerLayout;
                // The drawer is looked up by resolved gravity instead of a fixed view, so the same
                // layout works in left-to-right and right-to-left directions.
                View drawerView = findStartDrawer(drawerLayout);
                if (drawerView != null) {
                    drawerLayout.openDrawer(drawerView);
                    return;
                }
                // Having no START drawer child is treated as a layout error and thrown rather than
                // ignored.
                throw new IllegalArgumentException("No drawer view found with gravity START");
            }
            case 6: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                // closeDrawers closes whichever drawers are open, so this branch needs no lookup.
                this.activity.getBinding().drawerLayout.closeDrawers();
                return;
            }
            case 7: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                ActivityHome activityHome = this.activity;
                // The dialog is built fresh on every click with the dialoghome style. Back press
                // or an outside tap can cancel it because it is cancelable.
                Dialog dialog = new Dialog(activityHome, R.style.dialoghome);
                dialog.setContentView(R.layout.dialog_pro);
                dialog.setCancelable(true);
                dialog.show();
                // Index 0 makes the OK button only dismiss this dialog. findViewById on the dialog
                // finds the button because the content view was set above.
                dialog.findViewById(R.id.btnOk).setOnClickListener(new DialogDismissListener(dialog, 0));
                return;
            }
            default: {
                int defaultIndex = ActivityHome.DEFAULT_INDEX;
                ActivityHome activityHome = this.activity;
                Intent premiumIntent = new Intent(activityHome, ActivityPremium.class);
                // from_splash is false to tell the premium screen it was opened from home rather
                // than at start-up.
                premiumIntent.putExtra("from_splash", false);
                activityHome.startActivity(premiumIntent);
                return;
            }
        }
    }

    // The child whose layout gravity resolves to START, found as DrawerLayout.openDrawer(START) does.
    private static View findStartDrawer(DrawerLayout drawerLayout) {
        int dir = drawerLayout.getLayoutDirection();
        // START is converted to an absolute side for the current direction and masked to its
        // horizontal bits. In right-to-left layouts, for example, START resolves to RIGHT.
        int start = Gravity.getAbsoluteGravity(Gravity.START, dir) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            View child = drawerLayout.getChildAt(i);
            // Children of a DrawerLayout carry DrawerLayout.LayoutParams, so the cast holds.
            int gravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
            // The main content child usually has gravity 0, which masks to 0 and never equals LEFT
            // or RIGHT, so only a drawer can match. The first matching child wins.
            if ((Gravity.getAbsoluteGravity(gravity, dir) & Gravity.HORIZONTAL_GRAVITY_MASK) == start) {
                return child;
            }
        }
        return null;
    }
}
