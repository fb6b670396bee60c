#!/usr/bin/env bash
# Builds the program and runs its tests on a clean clone: MariaDB (bin/db.sh), a fresh test
# database, the stand-in server for the outside hosts (stubs/), then mvn verify.
set -euo pipefail
cd "$(dirname "$0")/.."
bin/db.sh
mysql -uroot -e "DROP DATABASE IF EXISTS cyvotra_test; CREATE DATABASE cyvotra_test DEFAULT CHARACTER SET utf8mb4;"
bin/stubs.sh
mvn -B verify
