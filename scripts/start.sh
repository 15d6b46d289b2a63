#!/usr/bin/env bash
# Starts the maker's server stand-in with the sample config, then the app under Robolectric,
# pointed at it. CONSENT=false starts with no stored consent, so the consent dialog stays open.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8089}
java stubs/server/MakerServer.java "$port" stubs/server/config.properties stubs/server/images >/dev/null &
server=$!
trap 'kill $server' EXIT
until curl -s -o /dev/null "http://localhost:$port/m/"; do sleep 0.5; done
mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false \
    -DbaseUrl="http://localhost:$port/m/" -Dconsent="${CONSENT:-true}" | grep '^screen'
