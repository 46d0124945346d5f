package com.selviro.ysappsystemlib;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int black = 0x7f060036;
        public static final int purple_200 = 0x7f060162;
        public static final int purple_500 = 0x7f060163;
        public static final int purple_700 = 0x7f060164;
        public static final int teal_200 = 0x7f06017c;
        public static final int teal_700 = 0x7f06017d;
        public static final int white = 0x7f06018e;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f110084;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_AppAfterSaleSystemDemo = 0x7f1201ae;
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_security_config = 0x7f140001;
    }
}
