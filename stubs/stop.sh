#!/usr/bin/env bash
# Stops the stand-ins started by stubs/start.sh (the process whose id is in stubs/run/stubs.pid).
cd "$(dirname "$0")"
if [ -f run/stubs.pid ] && kill -0 "$(cat run/stubs.pid)" 2>/dev/null; then
  pid=$(cat run/stubs.pid)
  kill "$pid"
  for _ in $(seq 1 20); do kill -0 "$pid" 2>/dev/null || break; sleep 0.5; done
  echo "stubs stopped"
else
  echo "stubs not running"
fi
rm -f run/stubs.pid
