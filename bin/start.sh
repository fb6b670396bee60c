#!/usr/bin/env bash
# Starts the program on MariaDB with the stand-in server for the outside hosts.
set -euo pipefail
cd "$(dirname "$0")/.."
bin/db.sh
bin/stubs.sh
mvn -B -q -DskipTests package
exec java -jar target/cyvotra-shop-1.0.0.jar "$@"
