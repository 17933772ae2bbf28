#!/bin/bash
# Starts the app's local servers (see README.md): installs what the machine lacks, starts
# PostgreSQL 15, resets the nepaliquiz database, runs server.js in the background (pid in
# .server.pid, log in server.log), waits for /parse/health and seeds the data. Rerunnable.
set -e
cd "$(dirname "$0")"
bash stop.sh

if ! dpkg -s postgresql postgresql-15-postgis-3 >/dev/null 2>&1; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql postgresql-15-postgis-3
fi
[ -d node_modules ] || npm ci --no-audit --no-fund

[ -d /etc/postgresql/15/main ] || pg_createcluster 15 main
pg_ctlcluster 15 main status >/dev/null || pg_ctlcluster 15 main start
runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 <<'SQL'
SET client_min_messages = warning;
DROP DATABASE IF EXISTS nepaliquiz WITH (FORCE);
DROP ROLE IF EXISTS nepaliquiz;
CREATE ROLE nepaliquiz LOGIN PASSWORD 'nepaliquiz';
CREATE DATABASE nepaliquiz OWNER nepaliquiz;
\c nepaliquiz
CREATE EXTENSION postgis;
SQL
rm -rf files

setsid node server.js >server.log 2>&1 </dev/null &
echo $! >.server.pid
for i in $(seq 60); do
    if node -e "fetch('http://127.0.0.1:1337/parse/health').then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))"; then
        node seed.js
        exit 0
    fi
    kill -0 "$(cat .server.pid)" 2>/dev/null || break
    sleep 1
done
echo "server did not start; see $(pwd)/server.log" >&2
tail -20 server.log >&2
exit 1
