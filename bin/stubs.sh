#!/usr/bin/env bash
# Starts the stand-in server for the outside hosts (stubs/StandInServer.java) unless it runs.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! curl -s -o /dev/null http://127.0.0.1:9099/ 2>/dev/null; then
    nohup java stubs/StandInServer.java > target-stubs.log 2>&1 &
    for i in $(seq 1 60); do
        curl -s -o /dev/null http://127.0.0.1:9099/ && break
        sleep 1
    done
fi
