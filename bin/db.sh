#!/usr/bin/env bash
# Makes MariaDB ready on this machine: installs it from Debian's packages when missing, starts it,
# and creates the program's database (cyvotra), the test database (cyvotra_test) and their user.
set -euo pipefail
if ! command -v mariadbd >/dev/null 2>&1; then
    apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
if ! mysqladmin -uroot ping >/dev/null 2>&1; then
    service mariadb start >/dev/null
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS cyvotra DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS cyvotra_test DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'cyvotra'@'localhost' IDENTIFIED BY 'cyvotra';
GRANT ALL ON cyvotra.* TO 'cyvotra'@'localhost';
GRANT ALL ON cyvotra_test.* TO 'cyvotra'@'localhost';
SQL
