-- Delivery receipts (XEP-0184) sent by the server from the recipient's BARE JID.
-- imlib's ReceiptFilter accepts a <received/> only from a JID without resource (the original
-- Openfire server sent them so); receipts a client sends itself come from its full JID.
-- For each chat/normal message that asks for a receipt (<request xmlns="urn:xmpp:receipts"/>)
-- and is delivered to a session of a user of this host, the sender gets
-- <message from="recipient@host" to="sender"><received xmlns="urn:xmpp:receipts" id="..."/></message>.

local st = require "util.stanza";
local jid_bare = require "util.jid".bare;
local new_id = require "util.id".medium;

local xmlns_receipts = "urn:xmpp:receipts";

local function is_delivered(to)
	local session = prosody.full_sessions[to];
	if session then
		return true;
	end
	local user = prosody.bare_sessions[to];
	return user ~= nil and user.top_resources ~= nil and #user.top_resources > 0;
end

local function send_receipt(event)
	local stanza = event.stanza;
	local t = stanza.attr.type or "normal";
	local id, from, to = stanza.attr.id, stanza.attr.from, stanza.attr.to;
	if (t ~= "chat" and t ~= "normal") or not id or not from or not to
			or not stanza:get_child("request", xmlns_receipts) or not is_delivered(to) then
		return; -- not handled: delivery goes on as usual
	end
	module:send(st.message({ from = jid_bare(to), to = from, type = t, id = new_id() })
		:tag("received", { xmlns = xmlns_receipts, id = id }):up());
end

-- before mod_message (priority 0) delivers the message
module:hook("message/bare", send_receipt, 1);
module:hook("message/full", send_receipt, 1);
