package cyvetec.puzzle;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int landscape=0x7f020001;
    }
    public static final class id {
        public static final int linearLayout1=0x7f060000;
        public static final int load=0x7f060002;
        public static final int msg=0x7f060001;
        public static final int start=0x7f060003;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class menu {
        public static final int menu=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
