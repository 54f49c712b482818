#!/usr/bin/env bash
# Creates the database from scratch: uses the MariaDB answering on 127.0.0.1:3306 (root, empty
# password), else installs Debian's mariadb-server and starts it here. Then recreates database
# `hris` (user hris / password hris) and loads src/main/resources/schema.sql with its seed rows.
# Safe to run again: every run starts from an empty database.
set -euo pipefail

cd "$(dirname "$0")/.."
SCHEMA=src/main/resources/schema.sql

SUDO=""
if [ "$(id -u)" -ne 0 ] && command -v sudo >/dev/null 2>&1; then
    SUDO="sudo"
fi

root_sql() {
    mariadb -h127.0.0.1 -P3306 -uroot "$@"
}

answers() {
    command -v mariadb >/dev/null 2>&1 && root_sql -e 'SELECT 1' >/dev/null 2>&1
}

wait_for_server() {
    for _ in $(seq 1 60); do
        if answers; then
            return 0
        fi
        sleep 1
    done
    return 1
}

if ! answers; then
    if [ ! -x /usr/sbin/mariadbd ]; then
        echo "No MariaDB answers on 127.0.0.1:3306; installing mariadb-server..."
        export DEBIAN_FRONTEND=noninteractive
        if ! $SUDO apt-get install -y mariadb-server; then
            $SUDO apt-get update
            $SUDO apt-get install -y mariadb-server
        fi
    fi
    echo "Starting MariaDB..."
    $SUDO mkdir -p /run/mysqld
    $SUDO chown mysql:mysql /run/mysqld 2>/dev/null || true
    if [ ! -d /var/lib/mysql/mysql ]; then
        $SUDO mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
    fi
    if command -v start-stop-daemon >/dev/null 2>&1; then
        $SUDO start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd -- \
            --user=mysql --bind-address=127.0.0.1 --port=3306
    else
        $SUDO sh -c 'mysqld_safe --bind-address=127.0.0.1 --port=3306 >/dev/null 2>&1 &'
    fi
    # Wait until the server answers, over TCP or at least over its unix socket.
    for _ in $(seq 1 60); do
        if answers || $SUDO mariadb -uroot -e 'SELECT 1' >/dev/null 2>&1; then
            break
        fi
        sleep 1
    done
    if ! answers; then
        # A fresh Debian install lets root in only through the unix socket: allow the empty
        # password over TCP too, as the rest of this script and the machines expect.
        $SUDO mariadb -uroot -e "ALTER USER 'root'@'localhost' IDENTIFIED VIA mysql_native_password USING PASSWORD('') OR unix_socket; FLUSH PRIVILEGES;" || true
    fi
    if ! wait_for_server; then
        echo "MariaDB does not answer on 127.0.0.1:3306 as root." >&2
        exit 1
    fi
fi

echo "Recreating database hris..."
root_sql <<'SQL'
DROP DATABASE IF EXISTS hris;
CREATE DATABASE hris CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'hris'@'localhost' IDENTIFIED BY 'hris';
CREATE USER IF NOT EXISTS 'hris'@'127.0.0.1' IDENTIFIED BY 'hris';
CREATE USER IF NOT EXISTS 'hris'@'%' IDENTIFIED BY 'hris';
ALTER USER 'hris'@'localhost' IDENTIFIED BY 'hris';
ALTER USER 'hris'@'127.0.0.1' IDENTIFIED BY 'hris';
ALTER USER 'hris'@'%' IDENTIFIED BY 'hris';
GRANT ALL PRIVILEGES ON hris.* TO 'hris'@'localhost', 'hris'@'127.0.0.1', 'hris'@'%';
GRANT ALL PRIVILEGES ON `hris\_server`.* TO 'hris'@'localhost', 'hris'@'127.0.0.1', 'hris'@'%';
FLUSH PRIVILEGES;
SQL

echo "Loading $SCHEMA..."
root_sql hris < "$SCHEMA"

echo "Database hris is ready (user hris / password hris; login admin / admin123)."
