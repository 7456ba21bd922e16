package com.gs.player;

public final class BuildConfig {
   public static final boolean DEBUG = false;

   public static final int VERSION_CODE = 23;

   public static final String APPLICATION_ID = "com.gs.player";

   public static final String FLAVOR = "gsPlayerSvRld";

   public static final Boolean KILL = true;

   public static final Boolean LOGS = false;

   public static final Boolean UPDATE = true;

   public static final String VERSION_NAME = "1.4.1";

   public static final Boolean gestor_gs = false;

   public static final Boolean modosv = true;

   public static final String BUILD_TYPE = "release";

   public static final String GITHUB_TOKEN_DM = "aHR0cHM6Ly9kb21pbmlvLnBhZ2VzLmRldi9kb21pbmlvLnR4dA==";

   public static final String GITHUB_TOKEN_DM2 = "aHR0cHM6Ly9kb21pbmlvLXhpLnZlcmNlbC5hcHAvZG9taW5pby50eHQ=";

   public static final String GITHUB_TOKEN_DM3 = "aHR0cHM6Ly9yYXcuZ2l0aHVidXNlcmNvbnRlbnQuY29tL25lZXJvaHMvZG9taW5pby9tYWluL2RvbWluaW8udHh0";

   public static final String TMkeyDB_API = "ZjU4NGY3M2U4ODQ4ZDlhY2U1NTlkZWVlMWU1YTg0OWY=";
}
