package com.talmeza.android;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static int ic_launcher_brand = 2131230951;
        public static int ic_launcher_foreground = 2131230952;
        public static int ic_launcher_foreground_safe = 2131230953;

        private drawable() {
        }
    }

    public static final class mipmap {

        public static int ic_launcher = 2131689472;

        private mipmap() {
        }
    }

    public static final class string {

        public static int app_name = 2131820572;

        private string() {
        }
    }

    public static final class style {

        public static int Theme_TalmeZa = 2131886749;

        private style() {
        }
    }

    public static final class xml {

        public static int file_provider_paths = 2132017152;

        private xml() {
        }
    }
}
