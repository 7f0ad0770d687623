package com.quaneno.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.view.RefreshListView;
import com.quaneno.personal.debug.PersonalActivity;
import com.quaneno.personal.release.PersonalFragment;
import com.quaneno.stubserver.StubServer;
import com.quaneno.testsupport.AppTestBase;

import java.net.URL;
import java.util.Scanner;

/**
 * Helpers of the personal module's tests: the me tab from its route, typing, finding dialogs and
 * tapping list rows, reading the server's state.
 */
public abstract class PersonalTestBase extends AppTestBase {

    /** The me tab, got from its route, in the module's host activity. */
    static PersonalFragment meTab() {
        PersonalActivity host = start(PersonalActivity.class, new Intent(CommonApplication.getInstance(), PersonalActivity.class));
        PersonalFragment tab = (PersonalFragment) ARouter.getInstance().build(PersonalFragment.ROUTE_PATH).navigation();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, tab).commitNow();
        return tab;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits for the dialog of this class that the activity shows and returns its content. */
    static <T extends DialogFragment> View dialog(FragmentActivity a, Class<T> cls) {
        View[] found = new View[1];
        waitUntil(cls.getSimpleName(), () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                    found[0] = ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether the activity still shows a dialog of this class. */
    static boolean showing(FragmentActivity a, Class<? extends DialogFragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return true;
        return false;
    }

    /** The list with this id (a RecyclerView, or the one inside a RefreshListView). */
    static RecyclerView list(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof RefreshListView ? (RecyclerView) ((RefreshListView) v).getRecyclerView() : (RecyclerView) v;
    }

    /** Row pos of a list, scrolled to and laid out. */
    static View row(RecyclerView list, int pos) {
        waitUntil("row " + pos, () -> {
            list.scrollToPosition(pos);
            return list.findViewHolderForAdapterPosition(pos) != null;
        });
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps row pos of a list (or the view inner in it, when not 0). */
    static void tapRow(View root, int listId, int pos, int inner) {
        View row = row(list(root, listId), pos);
        (inner == 0 ? row : row.findViewById(inner)).performClick();
    }

    /** The texts a view shows, each followed by "|". */
    static String rows(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
    }

    /** GETs a server path as another client would and returns the reply's data. */
    static JsonObject serverGet(String path) throws Exception {
        try (Scanner in = new Scanner(new URL(StubServer.shared().baseUrl() + path).openStream(), "UTF-8")) {
            return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
