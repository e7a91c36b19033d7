package com.ss.android.applog;

public final class R {
	public final static class string {
		public static final int app_name = 2131099702;
		public static final int just_now = 2131099835;
		public static final int minutes_ago = 2131099846;
		public static final int hours_ago = 2131099833;
	}
}
