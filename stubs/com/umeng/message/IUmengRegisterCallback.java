package com.umeng.message;

/** Stand-in for the Umeng push SDK (com.umeng.message, not served by any registry; the push service is not rebuilt). */
public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
