#!/bin/bash
# Starts the app's local servers (see README.md): installs what the machine lacks (PostgreSQL;
# aapt and android-framework-res for the app's build), starts PostgreSQL 15, resets the
# nepaliquiz database, runs server.js in the background (pid in .server.pid, log in
# server.log), waits for /parse/health, seeds the data and dates three DailyScore rows at the
# ranking cutoffs. Rerunnable.
set -e
cd "$(dirname "$0")"
bash stop.sh

missing=$(for p in postgresql postgresql-15-postgis-3 aapt android-framework-res; do
    dpkg -s "$p" >/dev/null 2>&1 || echo "$p"; done)
if [ -n "$missing" ]; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q $missing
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
        # Moves three DailyScore rows to the edges of the app's cutoffs in local time: dipak's to
        # today 00:00:30, esha's to this week's Monday 00:00:30, firoj's to the Sunday before 23:59:30.
        monday=$(date -d "$(date +%F) 12:00 $(( $(date +%u) - 1 )) days ago" +%F)
        sunday=$(date -d "$monday 12:00 1 day ago" +%F)
        runuser -u postgres -- psql -q -d nepaliquiz -v ON_ERROR_STOP=1 \
            -v today="$(date -d '00:00:30' --iso-8601=seconds)" \
            -v monday="$(date -d "$monday 00:00:30" --iso-8601=seconds)" \
            -v sunday="$(date -d "$sunday 23:59:30" --iso-8601=seconds)" <<'SQL'
PREPARE move(text, timestamptz) AS UPDATE "DailyScore" SET "updatedAt" = $2
    WHERE player = (SELECT "objectId" FROM "_User" WHERE username = $1);
EXECUTE move('dipak', :'today');
EXECUTE move('esha', :'monday');
EXECUTE move('firoj', :'sunday');
SQL
        exit 0
    fi
    kill -0 "$(cat .server.pid)" 2>/dev/null || break
    sleep 1
done
echo "server did not start; see $(pwd)/server.log" >&2
tail -20 server.log >&2
exit 1
