#!/usr/bin/env bash
# Makes the stand-ins' TLS key (target/stubs/stubs.p12, a self-signed certificate for every host
# named in stubs/hosts) and the trust store the app's JVM uses (target/stubs/truststore.p12).
# Called by the build (maven-antrun-plugin, generate-test-resources); does nothing when both exist.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/stubs
keytool=${JAVA_HOME:+$JAVA_HOME/bin/}keytool
[ -f "$out/stubs.p12" ] && [ -f "$out/truststore.p12" ] && exit 0
mkdir -p "$out"
rm -f "$out/stubs.p12" "$out/truststore.p12" "$out/stubs.crt"
san=$(grep -v '^#' stubs/hosts | awk '{for (i = 2; i <= NF; i++) print "dns:" $i}' | paste -sd, -)
"$keytool" -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-ins" \
  -ext "SAN=$san" -keystore "$out/stubs.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
"$keytool" -exportcert -alias stubs -keystore "$out/stubs.p12" -storepass changeit -file "$out/stubs.crt" >/dev/null 2>&1
"$keytool" -importcert -noprompt -alias stubs -file "$out/stubs.crt" -keystore "$out/truststore.p12" \
  -storetype PKCS12 -storepass changeit >/dev/null 2>&1
