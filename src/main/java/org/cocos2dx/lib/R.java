package org.cocos2dx.lib;

/**
 * Resource ids defined in xml that the library refers to.
 * Add new ids here when new resources are defined in xml.
 */
public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int done = 2131427368;
        public static final int next = 2131427372;
        public static final int go = 2131427369;
        public static final int send = 2131427377;
        public static final int search = 2131427375;
    }

}
