/*
 * Serialises an AuthState to a JSON string with the shared JsonUtil instance, printing the error
 * and returning null when encoding fails.
 */
package uk.co.lanbeza.lunasdk;

import qd.h_2;

import uc.s_2;

public final class LunaApiModelsKt {
    public static final String toJsonString(AuthState state) {
        JsonUtil util = JsonUtil.INSTANCE;
        String result;
        try {
            vd.a_2 json = util.getJson();
            result = json.c(h_2.d(json.a(), s_2.i(AuthState.class)), state);
        } catch (Throwable e) {
            System.out.print((Object) ("Error encoding to String: " + e));
            result = null;
        }

        return result;
    }
}
