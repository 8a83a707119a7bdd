#!/bin/bash
# Runs CMD while the stand-in backend (server.py, replacing the app's real web services) is up on
# 127.0.0.1:80 and :443 (or on another loopback address given as STUB_SERVER_IP). Makes OUTDIR/{key,cert}.pem
# (subjectAltName = every name in ./hosts), OUTDIR/hosts (those names at the server's address),
# OUTDIR/truststore.jks (password changeit) and OUTDIR/server.log. Exits with CMD's status.
# Usage: stubs/server/with-server.sh OUTDIR CMD...
[ $# -ge 2 ] || { echo "usage: $0 OUTDIR CMD..." >&2; exit 2; }
here=$(cd "$(dirname "$0")" && pwd)
out=$1
shift
mkdir -p "$out" || exit 1
ip=${STUB_SERVER_IP:-127.0.0.1}
sed "s/^127\.0\.0\.1 /$ip /" "$here/hosts" >"$out/hosts"
san=$(awk '/^#/ {next} {for (i = 2; i <= NF; i++) printf "DNS:%s,", $i}' "$here/hosts")IP:127.0.0.1
openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj /CN=app.example -addext "subjectAltName=$san" \
  -keyout "$out/key.pem" -out "$out/cert.pem" 2>"$out/openssl.log" || { cat "$out/openssl.log" >&2; exit 1; }
rm -f "$out/truststore.jks"
keytool -importcert -noprompt -alias stub-server -file "$out/cert.pem" -keystore "$out/truststore.jks" \
  -storetype JKS -storepass changeit >"$out/keytool.log" 2>&1 || { cat "$out/keytool.log" >&2; exit 1; }
python3 "$here/server.py" "$out/cert.pem" "$out/key.pem" "$ip" >"$out/server.log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null' EXIT
up() {
  python3 - "$out/cert.pem" "$ip" <<'EOF'
import ssl, sys, urllib.error, urllib.request
ctx = ssl.create_default_context(cafile=sys.argv[1])
ctx.check_hostname = False
for url in ('http://%s/' % sys.argv[2], 'https://%s/' % sys.argv[2]):
    try:
        urllib.request.urlopen(url, timeout=2, context=ctx)
    except urllib.error.HTTPError:
        pass
EOF
}
for i in $(seq 40); do
  kill -0 $pid 2>/dev/null || { echo "server.py exited; see $out/server.log" >&2; cat "$out/server.log" >&2; exit 1; }
  up 2>/dev/null && kill -0 $pid 2>/dev/null && break
  [ "$i" = 40 ] && { echo "server.py did not answer on ports 80 and 443 within 20 s" >&2; exit 1; }
  sleep 0.5
done
"$@"
rc=$?
kill $pid 2>/dev/null
wait $pid 2>/dev/null
exit $rc
