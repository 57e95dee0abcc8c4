/*
 * Tests the translator's notice list on Translate_InformActivity, reading its rows from the
 * BaseQuickAdapter's data once the adapter is set. The first test deletes notices by long press
 * and confirming the dialog, checks the server's State no longer holds them, then deletes the last
 * one around a pull-to-refresh and expects the empty reload to stand. The second adds ten notices
 * before the screen loads and hands its list to a shared check that a failed next page comes on
 * retry.
 */
package com.pelbetec.activity.translate;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelbetec.R;
import com.pelbetec.beans.InformBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TranslateInformActivityTest extends TranslatorTestCase {

    @SuppressWarnings("unchecked")
    private static List<InformBean> rows(RecyclerView list) {
        // Null until the screen sets its adapter, which the waits treat as not loaded yet.
        return list.getAdapter() == null ? null : ((BaseQuickAdapter<InformBean, ?>) list.getAdapter()).getData();
    }

    /**
     * True while the server still holds the message id, read under the State's lock.
     */
    private static boolean held(int message) {
        synchronized (server.state()) {
            return server.state().messageById(message) != null;
        }
    }

    @Test
    public void listsMyTranslatorNoticesAndALongPressDeletesOne() throws Exception {
        State.User t = translator();
        // A trip carried to state 8 gives the translator a second notice besides the audit one, so
        // two rows are expected, newest first.
        carry(user("客户"), t, 8);
        Translate_InformActivity screen = Robolectric.buildActivity(Translate_InformActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // the notices to me as translator, newest first; the welcome to me as customer is not among them
        waitUntil("two notices", () -> rows(list) != null && rows(list).size() == 2);
        assertEquals("预约单已取消", rows(list).get(0).getTitle());
        assertEquals("审核通过", rows(list).get(1).getTitle());

        int id = rows(list).get(0).getMessageuserid();
        // Rows must be laid out before findViewHolderForAdapterPosition can find a holder for
        // them.
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the notice removed", () -> rows(list).size() == 1);
        assertEquals("审核通过", rows(list).get(0).getTitle());
        assertFalse(held(id));

        // the last one deleted while the list is pulled to refresh: the reloaded list stands
        int last = rows(list).get(0).getMessageuserid();
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // the button's click sends the request, task by task until the server has deleted it: its reply waits
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && held(last); ) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        Thread.sleep(300);
        screen.onRefresh();
        // The empty reload shows no_data and leaves the adapter's data empty rather than keeping
        // the deleted row.
        waitUntil("the list reloaded", () -> screen.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertTrue(rows(list).isEmpty());
    }

    @Test
    public void aNextPageThatFailsComesOnRetry() {
        State.User t = translator();
        synchronized (server.state()) {
            // The ten notices are added under the State's lock before the screen is built.
            for (int i = 0; i < 10; i++) {
                server.state().notice(t.userid, "通知" + i, "内容");
            }
        }
        nextPageFailsThenComesOnRetry(Robolectric.buildActivity(Translate_InformActivity.class).setup().get().findViewById(R.id.rv_list));
    }
}
