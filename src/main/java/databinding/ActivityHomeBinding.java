/*
 * Inflates activity_home and resolves the top bar, pager, drawer menu, banner and button views by
 * id. The root is cast to DrawerLayout, so the layout's top element must be one or inflate throws
 * ClassCastException. All lookups run once in the constructor; the fields are final and never
 * refreshed.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.telretec.charginganimations.R;

/**
 * Binding of activity_home: the drawer root, the pager with its four tab views (in relDrawer), the
 * top bar buttons, the banner frame and the menu list inside the start-side drawer.
 * drawerLayout and pager are the same views as root and viewPager.
 */
public final class ActivityHomeBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    /**
     * Despite the iv prefix, ivMenu and ivSetting are TextViews, as are rate, btnDone, adBtn and
     * proSign.
     */
    public final TextView ivMenu;
    public final TextView ivSetting;
    public final TextView rate;
    public final TextView btnDone;
    public final ViewPager2 viewPager;
    public final ViewPager2 pager;
    public final RecyclerView rvRightMenu;
    public final ImageView btnCloseMenu;
    public final ImageView btnStart;
    public final FrameLayout frameLayout;
    public final TextView adBtn;
    public final TextView proSign;
    public final LinearLayout relDrawer;

    public ActivityHomeBinding(DrawerLayout root) {
        this.root = root;
        // Aliasing copies the reference with no extra lookup, so both fields name the same
        // DrawerLayout.
        this.drawerLayout = root;
        this.ivMenu = root.findViewById(R.id.ivMenu);
        this.ivSetting = root.findViewById(R.id.ivSetting);
        this.rate = root.findViewById(R.id.rate);
        this.btnDone = root.findViewById(R.id.btnDone);
        this.viewPager = root.findViewById(R.id.viewPager);
        // Taken from the field rather than looked up again; it is null whenever viewPager is.
        this.pager = this.viewPager;
        this.rvRightMenu = root.findViewById(R.id.rvRightMenu);
        this.btnCloseMenu = root.findViewById(R.id.btnCloseMenu);
        this.btnStart = root.findViewById(R.id.btnStart);
        this.frameLayout = root.findViewById(R.id.frameLayout);
        this.adBtn = root.findViewById(R.id.adBtn);
        this.proSign = root.findViewById(R.id.proSign);
        this.relDrawer = root.findViewById(R.id.relDrawer);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // The null parent means the layout's root-level layout params are not applied until the
        // view is attached.
        return new ActivityHomeBinding((DrawerLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
