package com.sydedex.hippo_unique_id_sdk;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f060036;
    }
}
