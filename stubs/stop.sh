#!/usr/bin/env bash
# Stops the stand-ins started by stubs/start.sh (the process whose id is in stubs/run/stubs.pid).
cd "$(dirname "$0")"
if [ -f run/stubs.pid ] && kill -0 "$(cat run/stubs.pid)" 2>/dev/null; then
  kill "$(cat run/stubs.pid)" && echo "stubs stopped"
else
  echo "stubs not running"
fi
rm -f run/stubs.pid
