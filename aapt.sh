#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources, after dependency:copy-dependencies put the AARs in target/aar.
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
exec 1>&2                     # everything to stderr: the pom shows it if this script fails
T=target
rm -rf $T/aar-x $T/ids-res $T/generated-sources/r && mkdir -p $T/aar-x $T/ids-res/values $T/generated-sources/r $T/classes
S=(-S src/main/res)           # app res first: it wins over libraries
PKGS=()
for f in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  # AAR classes (and libs/*.jar) go on the compile + test class path via target/classes
  [ ! -f "$d/classes.jar" ] || unzip -q -o "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -q -o "$j" -d $T/classes; done
  [ -z "$(ls -A "$d/res" 2>/dev/null)" ] || S+=(-S "$d/res")
  # every library with symbols (non-empty R.txt) needs its own R class at run time
  [ ! -s "$d/R.txt" ] || PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# aapt2-era AARs use syntax aapt1 rejects: <id name=".."/> and format="" on android: attrs in styleables
find $T/aar-x -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
# aapt1 rejects a forward @id/x reference to a later @+id/x: pre-declare every @+id as a value resource
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res $T/aar-x/*/res 2>/dev/null | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > $T/ids-res/values/ids.xml
S+=(-S $T/ids-res)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$EXTRA" \
  -F $T/resources.ap_

# self-signed TLS material for the HTTPS test (server keystore + client truststore)
if [ ! -f $T/tls/truststore.jks ]; then
  mkdir -p $T/tls
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=wallpapers.example \
    -ext SAN=dns:wallpapers.example,dns:sample-app.firebase.example,dns:localhost -keystore $T/tls/server.jks -storetype JKS -storepass changeit -keypass changeit -noprompt
  keytool -exportcert -alias server -keystore $T/tls/server.jks -storepass changeit -file $T/tls/server.cer
  keytool -importcert -alias server -file $T/tls/server.cer -keystore $T/tls/truststore.jks -storetype JKS -storepass changeit -noprompt
fi
