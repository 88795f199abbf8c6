package dorvono.in.dorvono;

public final class Manifest {

    public static final class permission {

        /**
         * This is the full permission string; its prefix is net.ralnenia.feedex.provider, not this
         * package.
         */
        public static final String WRITE_PERMISSION = "net.ralnenia.feedex.provider.WRITE_PERMISSION";
    }
}
