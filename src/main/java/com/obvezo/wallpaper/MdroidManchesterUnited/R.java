package com.obvezo.wallpaper.MdroidManchesterUnited;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int icon = 0x7f020000;
		public static final int m001 = 0x7f020001;
		public static final int m002 = 0x7f020002;
		public static final int m003 = 0x7f020003;
		public static final int m004 = 0x7f020004;
		public static final int m005 = 0x7f020005;
		public static final int m006 = 0x7f020006;
		public static final int m007 = 0x7f020007;
		public static final int m008 = 0x7f020008;
		public static final int m009 = 0x7f020009;
		public static final int m010 = 0x7f02000a;
		public static final int m011 = 0x7f02000b;
		public static final int m012 = 0x7f02000c;
		public static final int m013 = 0x7f02000d;
		public static final int m014 = 0x7f02000e;
		public static final int m015 = 0x7f02000f;
		public static final int m016 = 0x7f020010;
		public static final int m017 = 0x7f020011;
		public static final int m018 = 0x7f020012;
		public static final int m019 = 0x7f020013;
		public static final int m020 = 0x7f020014;
		public static final int m021 = 0x7f020015;
		public static final int m022 = 0x7f020016;
		public static final int m023 = 0x7f020017;
		public static final int m024 = 0x7f020018;
		public static final int m025 = 0x7f020019;
		public static final int m026 = 0x7f02001a;
		public static final int m027 = 0x7f02001b;
		public static final int m028 = 0x7f02001c;
		public static final int m029 = 0x7f02001d;
		public static final int m030 = 0x7f02001e;
		public static final int m031 = 0x7f02001f;
		public static final int m032 = 0x7f020020;
		public static final int m033 = 0x7f020021;
		public static final int m034 = 0x7f020022;
		public static final int m035 = 0x7f020023;
		public static final int m036 = 0x7f020024;
		public static final int m037 = 0x7f020025;
		public static final int m038 = 0x7f020026;
		public static final int m039 = 0x7f020027;
		public static final int m040 = 0x7f020028;
		public static final int m041 = 0x7f020029;
		public static final int m042 = 0x7f02002a;
		public static final int m043 = 0x7f02002b;
		public static final int m044 = 0x7f02002c;
		public static final int m045 = 0x7f02002d;
		public static final int m046 = 0x7f02002e;
		public static final int m047 = 0x7f02002f;
		public static final int nextpage = 0x7f020030;
		public static final int nextpage_normal = 0x7f020031;
		public static final int nextpage_up = 0x7f020032;
		public static final int prepage = 0x7f020033;
		public static final int prepage_normal = 0x7f020034;
		public static final int prepage_up = 0x7f020035;
	}

	public static final class id {
		public static final int bottomLayout = 0x7f050002;
		public static final int imageView = 0x7f050001;
		public static final int mainLayout = 0x7f050000;
		public static final int nextPage = 0x7f050005;
		public static final int pageNum = 0x7f050004;
		public static final int prePage = 0x7f050003;
	}

	public static final class layout {
		public static final int main = 0x7f030000;
	}

	public static final class string {
		public static final int about = 0x7f040007;
		public static final int about_content = 0x7f040008;
		public static final int app_name = 0x7f040001;
		public static final int company_name = 0x7f040002;
		public static final int hello = 0x7f040000;
		public static final int menu_setwallpaper = 0x7f040006;
		public static final int next_page = 0x7f040005;
		public static final int picture_intro = 0x7f040003;
		public static final int preview_page = 0x7f040004;
		public static final int rate_me = 0x7f040009;
	}
}
