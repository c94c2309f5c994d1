package common;

import android.content.Context;

import com.taotao.tools.smartprojector.dlan.DlanManager;

import util.ToastUtils;

/**
 * Checked before a command goes to the TV: with no TV selected, the user is told to connect one
 * first, and nothing is opened.
 */
public class DlnaPreconditions {
    public static boolean check(Context context) {
        if (DlanManager.getInst().isConnected()) {
            return true;
        }
        ToastUtils.show("请先连接设备");
        return false;
    }
}
