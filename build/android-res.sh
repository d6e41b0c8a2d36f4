#!/usr/bin/env bash
# Turns the AAR dependencies into something javac, kotlinc and Robolectric can use, and
# compiles the Android resources with Debian's aapt (v1). Run by exec-maven-plugin in
# generate-sources (see pom.xml); needs: aapt, android-framework-res, unzip.
#
#   android-res.sh BASEDIR BUILD_DIR APP_PACKAGE EXTRA_APP_PACKAGES AAR_LIST_FILE
#
#  1. every *.aar named in AAR_LIST_FILE (written by dependency:build-classpath) is unpacked
#     to BUILD_DIR/aar/<name>/; its classes.jar (and libs/*.jar) is unpacked into
#     BUILD_DIR/classes, so it is on the compile and test class paths of this module;
#  2. the res/ of each AAR and a copy of src/main/res are cleaned of aapt2-only syntax;
#  3. aapt packages them into BUILD_DIR/resources.ap_ (the binary resource apk for
#     Robolectric) and writes R.java for the app package (+ EXTRA_APP_PACKAGES, full copies)
#     into BUILD_DIR/generated-sources/r; each library package gets a small R whose nested
#     classes extend the app's, so library bytecode reads the same ids;
#  4. BUILD_DIR/test-classes/com/android/tools/test_config.properties tells Robolectric
#     where the apk and the manifest are.
set -euo pipefail

BASE=$1; T=$2; PKG=$3; EXTRA=$4; LIST=$5
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
R_MODE=${R_MODE:-stub}          # stub | full (full = --extra-packages for every library)
A=$T/aar; GEN=$T/generated-sources/r; CLS=$T/classes
mkdir -p "$A" "$CLS"

# aapt (v1) does not know some things aapt2 accepts in AAR resources:
#  - <id name="x"/>                          -> <item type="id" name="x"/>
#  - <attr format=".." name="android:x"/>    -> <attr name="android:x"/> (no redefinition)
#  - "@id/x" used before "@+id/x" (layouts, menus, xml, navigation) -> "@+id/x"
sanitize() {
  [ -d "$1" ] || return 0
  # API 30+ qualified folders name framework resources API 29 lacks (@android:color/system_*)
  find "$1" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +
  # a fraction in a <dimen> (material 1.6: <dimen name="m3_fab_corner_size">30%</dimen>)
  find "$1" -path '*/values*/*.xml' -type f -exec sed -i -E \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$1" -path '*/values*/*.xml' -type f -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -type f -name '*.xml' \( -path '*/layout*/*' -o -path '*/menu*/*' -o -path '*/xml*/*' -o -path '*/navigation*/*' \) \
    -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

RES_ARGS=(); ASSET_ARGS=(); LIBPKGS=()
for f in $(tr ':' '\n' < "$LIST" | grep '\.aar$'); do
  n=$(basename "$f" .aar); d=$A/$n
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; sanitize "$d/res"; touch "$d/.done"
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$CLS"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLS"; done
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  [ -d "$d/assets" ] && ASSET_ARGS+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then
    LIBPKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

rm -rf "$T/staged-sources"
# classes of the project's own sources from an earlier build would hide a file that no longer compiles
rm -rf "$T/kotlin-classes" "$CLS/com/ia" "$CLS/com/lorveza" "$CLS/com/org/leo" "$CLS/com/belmetra/sdg/librarynetwork" \
  "$CLS/androidx/databinding/DataBinderMapperImpl.class" "$CLS/androidx/databinding/DataBindingComponent.class"
rm -rf "$T/res-app"; cp -r "$BASE/src/main/res" "$T/res-app"; sanitize "$T/res-app"
# aapt (v1) has no "navigation" resource type: graphs go to res/xml, @navigation/ becomes @xml/,
# and R.navigation is declared below as an alias of R.xml
HAS_NAV=
if [ -d "$T/res-app/navigation" ]; then
  HAS_NAV=1; mkdir -p "$T/res-app/xml"; mv "$T/res-app/navigation/"* "$T/res-app/xml/"; rmdir "$T/res-app/navigation"
  find "$T/res-app" -name '*.xml' -type f -exec sed -i 's#@navigation/#@xml/#g' {} +
fi
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets" "${ASSET_ARGS[@]}")

EXTRA_PKGS=$EXTRA
if [ "$R_MODE" = full ]; then
  EXTRA_PKGS=$(IFS=:; echo "${EXTRA:+$EXTRA:}${LIBPKGS[*]}")
fi
# android:lStar (API 31) is declared in androidx.core >= 1.7's styleables; framework-res is API 29.
# A tiny apk "extending" package android with that attr at its public id goes in as a second -I.
FWX=$T/framework-extra
mkdir -p "$FWX/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FWX/AndroidManifest.xml"
cat > "$FWX/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$FWX/AndroidManifest.xml" -S "$FWX/res" -F "$FWX/framework-extra.apk"

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" -I "$FWX/framework-extra.apk" \
  -S "$T/res-app" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  --custom-package "$PKG" ${EXTRA_PKGS:+--extra-packages "$EXTRA_PKGS"} \
  -J "$GEN" --output-text-symbols "$T" \
  -F "$T/resources.ap_"

# nested classes of the app's R classes may be extended (library stubs, R.navigation alias)
for p in ${PKG//:/ } ${EXTRA//:/ }; do
  r=$GEN/${p//.//}/R.java
  sed -i 's/public static final class /public static class /' "$r"
  [ -n "$HAS_NAV" ] && sed -i '$ s#^}$#    public static class navigation extends xml {}\n}#' "$r"
done

if [ "$R_MODE" = stub ]; then
  APP_R=$GEN/${PKG//.//}/R.java
  TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
  for p in "${LIBPKGS[@]}"; do
    case ":$PKG:$EXTRA:" in *":$p:"*) continue;; esac
    dir=$GEN/${p//.//}; mkdir -p "$dir"
    { echo "package $p;"
      echo "public final class R {"
      for t in $TYPES; do echo "  public static final class $t extends $PKG.R.$t {}"; done
      echo "}"; } > "$dir/R.java"
  done
fi

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$PKG
EOF
