#!/usr/bin/env bash
# Starts the live chat's XMPP server (Debian prosody) as a daemon with stubs/xmpp/prosody.cfg.lua,
# unless it is already running; waits until it listens on 127.0.0.1:15222.
cd "$(dirname "$0")"
mkdir -p /tmp/chianfm-prosody
if [ -f /tmp/chianfm-prosody/prosody.pid ] && kill -0 "$(cat /tmp/chianfm-prosody/prosody.pid)" 2>/dev/null; then
    exit 0
fi
prosody --config "$PWD/prosody.cfg.lua" -D
for i in $(seq 50); do
    (echo > /dev/tcp/127.0.0.1/15222) 2>/dev/null && exit 0
    sleep 0.1
done
echo "prosody did not start; see /tmp/chianfm-prosody/prosody.log" >&2
exit 1
