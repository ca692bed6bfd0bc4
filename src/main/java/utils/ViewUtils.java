package utils;

import android.view.View;
import android.view.ViewGroup;

import java.io.File;

/** View-binding child lookup (as androidx ViewBindings.findChildViewById) and a path helper. */
public class ViewUtils {
    public ViewUtils() {
    }

    /** The first descendant of root's children with this id, or null. */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }

    public static View findChildView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static String buildFilePath(String dir, String fileName) {
        return dir + File.separator + fileName;
    }
}
