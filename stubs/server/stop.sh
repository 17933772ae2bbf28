#!/bin/bash
# Stops what start.sh started: the node server (pid in .server.pid) and PostgreSQL 15 "main".
# Rerunnable: does nothing for what is not running.
cd "$(dirname "$0")"
if [ -f .server.pid ]; then
    pid=$(cat .server.pid)
    if kill "$pid" 2>/dev/null; then
        while kill -0 "$pid" 2>/dev/null; do sleep 0.2; done
    fi
    rm -f .server.pid
fi
if command -v pg_ctlcluster >/dev/null && pg_ctlcluster 15 main status >/dev/null 2>&1; then
    pg_ctlcluster 15 main stop
fi
exit 0
