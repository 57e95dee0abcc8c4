package com.pelbetec.activity.translate;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.pelbetec.R;
import com.pelbetec.beans.InformBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TranslateInformActivityTest extends TranslatorTestCase {

    @SuppressWarnings("unchecked")
    private static List<InformBean> rows(RecyclerView list) {
        return list.getAdapter() == null ? null : ((BaseQuickAdapter<InformBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void listsMyTranslatorNoticesAndALongPressDeletesOne() {
        State.User t = translator();
        carry(user("客户"), t, 8);
        RecyclerView list = Robolectric.buildActivity(Translate_InformActivity.class).setup().get().findViewById(R.id.rv_list);
        // the notices to me as translator, newest first; the welcome to me as customer is not among them
        waitUntil("two notices", () -> rows(list) != null && rows(list).size() == 2);
        assertEquals("预约单已取消", rows(list).get(0).getTitle());
        assertEquals("审核通过", rows(list).get(1).getTitle());

        int id = rows(list).get(0).getMessageuserid();
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the notice removed", () -> rows(list).size() == 1);
        assertEquals("审核通过", rows(list).get(0).getTitle());
        synchronized (server.state()) {
            assertNull(server.state().messageById(id));
        }
    }
}
