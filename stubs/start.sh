#!/usr/bin/env bash
# Starts the stand-ins for the app's outside servers (stubs/Stubs.java) in the background and waits until they answer.
# Makes once: run/server.p12 (https key, SANs for every https host), run/truststore.p12 (password changeit) and
# run/hosts (every host name the app uses -> 127.0.0.1). Idempotent: does nothing when the servers already run.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p run
HTTPS_HOSTS="dominio.pages.dev dominio-xi.vercel.app raw.githubusercontent.com api.gsplay.test maintenance.gsplay.test gestor.gsplay.test files.gsplay.test files2.gsplay.test"
PORTS="443 8088 8089 80"

up() { for p in $PORTS; do (exec 3<>/dev/tcp/127.0.0.1/$p) 2>/dev/null || return 1; done; }

if [ ! -f run/truststore.p12 ] || [ ! -f run/server.p12 ]; then
  rm -f run/server.p12 run/server.crt run/truststore.p12
  san="$(for h in $HTTPS_HOSTS localhost; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1"
  keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=GS Player stubs" \
    -ext "san=$san" -keystore run/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias stubs -keystore run/server.p12 -storepass changeit -file run/server.crt >/dev/null 2>&1
  keytool -importcert -noprompt -alias stubs -file run/server.crt -keystore run/truststore.p12 -storetype PKCS12 \
    -storepass changeit >/dev/null 2>&1
fi
{ echo "127.0.0.1 localhost"; for h in $HTTPS_HOSTS speedtest.tele2.net; do echo "127.0.0.1 $h"; done; } > run/hosts

if [ -f run/stubs.pid ] && kill -0 "$(cat run/stubs.pid)" 2>/dev/null && up; then
  echo "stubs already running (pid $(cat run/stubs.pid))"
  exit 0
fi
nohup java Stubs.java . > run/stubs.log 2>&1 &
echo $! > run/stubs.pid
for _ in $(seq 1 120); do
  if grep -q '^stubs up' run/stubs.log && up; then echo "stubs running (pid $(cat run/stubs.pid)), log stubs/run/stubs.log"; exit 0; fi
  kill -0 "$(cat run/stubs.pid)" 2>/dev/null || break
  sleep 1
done
echo "stubs did not start, see stubs/run/stubs.log" >&2
tail -20 run/stubs.log >&2
exit 1
