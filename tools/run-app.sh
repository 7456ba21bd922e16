#!/usr/bin/env bash
# The start: the stubs, then the app's launcher activity under Robolectric (com.gs.player.AppStart),
# driven by typed commands on standard input (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/start.sh
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/run/hosts \
  -Djavax.net.ssl.trustStore=stubs/run/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit \
  -Dgsplayer.ping.host=127.0.0.1 \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" com.gs.player.AppStart
