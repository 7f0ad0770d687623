#!/usr/bin/env bash
# Starts Debian's prosody in the background with prosody.cfg.lua (127.0.0.1:5222, host "localhost"),
# makes its TLS certificate, registers the chat accounts of accounts.txt ("username password" per line) and waits until
# 5222 answers. Its data, pid file and log go to $QUANENO_XMPP_DIR (default /tmp/quaneno-xmpp).
# A fresh start begins with empty data; if prosody already runs, only the accounts are registered.
# Stop: kill "$(cat /tmp/quaneno-xmpp/prosody.pid)"
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
export QUANENO_XMPP_DIR=${QUANENO_XMPP_DIR:-/tmp/quaneno-xmpp}
cfg=$here/prosody.cfg.lua
ctl() { prosodyctl --config "$cfg" "$@"; }
answers() { (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; }

running=false
pidfile=$QUANENO_XMPP_DIR/prosody.pid
if [ -s "$pidfile" ] && kill -0 "$(cat "$pidfile")" 2>/dev/null; then
  running=true
else
  rm -rf "$QUANENO_XMPP_DIR"
fi
mkdir -p "$QUANENO_XMPP_DIR"

# the server's certificate for host "localhost", and a trust store with it for the tests' JVM (pom.xml)
if [ ! -s "$QUANENO_XMPP_DIR/trust.p12" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 365 -subj /CN=localhost -addext subjectAltName=DNS:localhost \
    -keyout "$QUANENO_XMPP_DIR/localhost.key" -out "$QUANENO_XMPP_DIR/localhost.crt" 2>/dev/null
  keytool -importcert -noprompt -alias localhost -file "$QUANENO_XMPP_DIR/localhost.crt" \
    -keystore "$QUANENO_XMPP_DIR/trust.p12" -storetype PKCS12 -storepass quaneno >/dev/null 2>&1
fi

while read -r user pass _; do
  [ -n "${user:-}" ] && [ -n "${pass:-}" ] || continue
  ctl register "$user" localhost "$pass" >/dev/null
done < "$here/accounts.txt"

if ! $running; then
  ctl start >/dev/null
fi
for _ in $(seq 1 100); do
  if answers; then
    echo "prosody answers on 127.0.0.1:5222 (log: $QUANENO_XMPP_DIR/prosody.log)"
    exit 0
  fi
  sleep 0.1
done
echo "prosody did not answer on 127.0.0.1:5222, see $QUANENO_XMPP_DIR/prosody.log" >&2
exit 1
