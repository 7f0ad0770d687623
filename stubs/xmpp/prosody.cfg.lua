-- Prosody (Debian's package) as the app's XMPP server, for this machine only: see start.sh.
-- Virtual host "localhost" = the IM host of the app settings (im.authorized.host); imlib's
-- IMService uses that host as the XMPP domain too. TCP on 127.0.0.1:5222 with STARTTLS, which the
-- app requires; the tests' peer clients may stay plain. Data, pid file, log, admin socket and the
-- certificate that start.sh makes live in $QUANENO_XMPP_DIR (default /tmp/quaneno-xmpp).

local dir = ENV_QUANENO_XMPP_DIR or "/tmp/quaneno-xmpp"

data_path = dir
pidfile = dir .. "/prosody.pid"
log = { info = dir .. "/prosody.log" }
run_as_root = true
certificates = dir -- localhost.crt and localhost.key, made by start.sh

-- this file's directory holds mod_bare_receipts.lua
plugin_paths = { CFG_CONFIGDIR }

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_require_encryption = false
authentication = "internal_hashed"
storage = "internal"

modules_enabled = {
    "roster";
    "saslauth";
    "tls";           -- STARTTLS, which IMService requires
    "disco";
    "ping";          -- IMService's heartbeat (XEP-0199)
    "posix";
    "admin_shell";   -- prosodyctl shell, e.g. c2s:close("u1@localhost")
    "bare_receipts"; -- delivery receipts from the recipient's bare JID
}
modules_disabled = { "s2s" }

VirtualHost "localhost"
