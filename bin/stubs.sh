#!/usr/bin/env bash
# (Re)starts the stand-in server for the outside hosts (stubs/StandInServer.java) on its default
# ports, so that the one running is this checkout's.
set -euo pipefail
cd "$(dirname "$0")/.."
pkill -f "java stubs/StandInServer.java$" 2>/dev/null || true
sleep 1
nohup java stubs/StandInServer.java > target-stubs.log 2>&1 &
for i in $(seq 1 60); do
    curl -s -o /dev/null http://127.0.0.1:9099/ && exit 0
    sleep 1
done
echo "the stand-in server did not start" >&2
exit 1
