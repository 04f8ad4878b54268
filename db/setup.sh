#!/usr/bin/env bash
# Installs MariaDB (Debian's mariadb-server) if it is missing, starts it,
# and creates the database "dalvora" afresh with its user and the schema.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null 2>&1; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
mysql -uroot <<'SQL'
DROP DATABASE IF EXISTS dalvora;
CREATE DATABASE dalvora CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'dalvora'@'localhost' IDENTIFIED BY 'dalvora';
GRANT ALL ON dalvora.* TO 'dalvora'@'localhost';
SQL
mysql -uroot dalvora < src/main/resources/schema.sql
