-- Prosody config for the live chat's XMPP server in tests and the start: loopback only, port
-- 15222, plain SASL without TLS (Smack 3 connects with SecurityMode.disabled), the service name
-- XmppConnectionTool uses (fm.localhost) and multi-user chat on conference.fm.localhost, the host
-- of the rooms the API stand-in gives the lives. Started by stubs/xmpp/start.sh.
run_as_root = true
prosody_user = "root"
data_path = "/tmp/chianfm-prosody"
pidfile = "/tmp/chianfm-prosody/prosody.pid"
log = { info = "/tmp/chianfm-prosody/prosody.log" }
certificates = "/tmp/chianfm-prosody"
interfaces = { "127.0.0.1" }
c2s_ports = { 15222 }
s2s_ports = { }
modules_enabled = { "disco", "roster", "saslauth", "ping", "posix" }
modules_disabled = { "s2s", "tls", "offline", "c2s_bidi" }
authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
-- Test runs sharing this server log the same account ids in at once: a second login gets a
-- resource of its own instead of closing the first with "conflict".
conflict_resolve = "random"
VirtualHost "fm.localhost"
Component "conference.fm.localhost" "muc"
    muc_room_locking = false
    muc_room_default_public = true
