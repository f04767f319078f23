#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml). Needs Debian's aapt + android-framework-res.
#  1. puts every unpacked AAR's classes.jar (and libs/*.jar) into target/classes (test AARs: target/test-classes)
#  2. runs aapt (v1) over the app's res/ plus every AAR's res/ -> R.java for the app package, the extra app
#     packages and every AAR package (same ids everywhere), and the binary resource APK Robolectric loads.
#     The app packages' R.java go to $R_DIR (compiled with the app); the libraries' R.java (about 3 MB each)
#     are compiled here, once, into target/classes.
#  Both steps are skipped when their inputs are unchanged since the last run (stamps under target/); their
#  classes are kept in target/lib-classes, and target/classes starts from a fresh copy of them on every build,
#  so that no class of an earlier compile (e.g. of a file since left out) is seen by the compilers.
set -euo pipefail
: "${AAR_DIR:?}" "${CLASSES_DIR:?}" "${R_DIR:?}" "${RES_APK:?}" "${APP_PACKAGE:?}" "${MANIFEST:?}" "${APP_RES:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # jar dest
  [ "$(stat -c %s "$1")" -gt 22 ] || return 0   # an empty zip (e.g. webrtc's classes.jar)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$(realpath "$1")"); fi
}
unpack_classes() { # dir-with-.aar-files dest
  local root=$1 dest=$2 d j a
  mkdir -p "$dest"
  [ -d "$root" ] || return 0
  for a in "$root"/*.aar; do   # target/aar/g.a.aar -> target/aar/g.a/
    [ -f "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; extract "$a" "$d"; fi
  done
  for d in "$root"/*/; do
    [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$dest"; done
  done
  return 0
}
STAMP_DIR=$(dirname "$AAR_DIR")
APP_CLASSES_DIR=$CLASSES_DIR
CLASSES_DIR=$STAMP_DIR/lib-classes
TEST_LIB_DIR=$STAMP_DIR/lib-test-classes   # test AARs' classes; test-classes starts from them each build (no removed test's classes stay)
refresh_classes() { rm -rf "$APP_CLASSES_DIR"; mkdir -p "$APP_CLASSES_DIR"; cp -a "$CLASSES_DIR/." "$APP_CLASSES_DIR/"
  if [ -n "${TEST_CLASSES_DIR:-}" ]; then rm -rf "$TEST_CLASSES_DIR"; mkdir -p "$TEST_CLASSES_DIR"; cp -a "$TEST_LIB_DIR/." "$TEST_CLASSES_DIR/"; fi; }
aar_stamp=$( (ls -l --time-style=+%s "$AAR_DIR" "${AAR_TEST_DIR:-/nonexistent}" 2>/dev/null; echo "$CLASSES_DIR $TEST_LIB_DIR") | md5sum)
if [ "$aar_stamp" != "$(cat "$STAMP_DIR/aar.stamp" 2>/dev/null)" ] || [ ! -d "$CLASSES_DIR/androidx" ]; then
  unpack_classes "$AAR_DIR" "$CLASSES_DIR"
  unpack_classes "${AAR_TEST_DIR:-/nonexistent}" "$TEST_LIB_DIR"
  echo "$aar_stamp" > "$STAMP_DIR/aar.stamp"; rm -f "$STAMP_DIR/res.stamp"
fi
inputs=("$MANIFEST" "$0" "$(dirname "$0")"/*.java "${APP_JAVA:?}")
for d in "$APP_RES" "${APP_ASSETS:-}"; do [ -d "$d" ] && inputs+=("$d"); done
res_stamp=$( (echo "$aar_stamp"; find "${inputs[@]}" -type f \( -path "$APP_JAVA/*" -name 'R$*.java' -o ! -path "$APP_JAVA/*" \) 2>/dev/null | sort | xargs md5sum) | md5sum)
if [ "$res_stamp" = "$(cat "$STAMP_DIR/res.stamp" 2>/dev/null)" ] && [ -f "$RES_APK" ] && [ -d "$R_DIR" ]; then
  echo "aapt: resources unchanged"; refresh_classes; exit 0
fi

# AAR res dirs and packages. aapt v1: the first -S wins on a clash, --auto-add-overlay adds the rest.
# aapt v1 can't take aapt2-era AAR resources as they are: copies go to target/aar-res/ and
# build/AarResFix.java rewrites them (macros, <id>, duplicate attrs, framework refs newer than framework-res).
FIX_DIR=${FIX_DIR:-$(dirname "$AAR_DIR")/aar-res}
FW_LIST=$FIX_DIR/framework-res.txt
FW_API=${FRAMEWORK_API:-29}   # Debian bookworm's framework-res.apk is Android 10 (API 29)
mkdir -p "$FIX_DIR"
if [ ! -s "$FW_LIST" ] || [ "$FRAMEWORK_RES" -nt "$FW_LIST" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null \
    | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([^:]*\):.*/\1/p' | sort -u > "$FW_LIST"
fi
# the app's res/, plus values/public.xml pinning the ids that the first commit's R$*.java files give
APP_RES_BUILD=$(dirname "$AAR_DIR")/app-res
rm -rf "$APP_RES_BUILD"; mkdir -p "$APP_RES_BUILD"
[ -d "$APP_RES" ] && cp -r "$APP_RES/." "$APP_RES_BUILD/"
"${JAVA_HOME:+$JAVA_HOME/bin/}java" "$(dirname "$0")/RPins.java" "${APP_JAVA:?}" "$APP_RES_BUILD/values/public.xml"
res_args=(-S "$APP_RES_BUILD")
pkgs=()
to_fix=()
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fixed=$FIX_DIR/$(basename "$d")/res
    if [ ! -d "$fixed" ] || [ "$d" -nt "$fixed" ]; then
      rm -rf "$fixed"; mkdir -p "$(dirname "$fixed")"; cp -r "$d/res" "$fixed"; to_fix+=("$fixed")
    fi
    res_args+=(-S "$fixed")
  fi
  # an R class for every library that has resources of its own (R.txt not empty)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
if [ ${#to_fix[@]} -gt 0 ]; then
  "$JAVA" "$(dirname "$0")/AarResFix.java" "$FW_LIST" "$FW_API" "${to_fix[@]}"
fi
for p in ${APP_EXTRA_PACKAGES//,/ }; do pkgs+=("$p"); done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PACKAGE" | paste -sd: -)

R_ALL=$STAMP_DIR/r-all
rm -rf "$R_DIR" "$R_ALL"; mkdir -p "$R_DIR" "$R_ALL" "$(dirname "$RES_APK")"
asset_args=()
[ -d "${APP_ASSETS:-/nonexistent}" ] && asset_args=(-A "$APP_ASSETS")
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for $APP_PACKAGE + $(tr ':' '\n' <<<"$extra" | wc -l) extra packages -> $RES_APK"
[ -n "${VERBOSE:-}" ] && set -x
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$R_ALL" --custom-package "$APP_PACKAGE" --extra-packages "$extra" \
  -F "$RES_APK"
set +x
# the app's own R classes are compiled with the app; the libraries' ones here
for p in $APP_PACKAGE ${APP_EXTRA_PACKAGES//,/ }; do
  mkdir -p "$R_DIR/${p//.//}"; mv "$R_ALL/${p//.//}/R.java" "$R_DIR/${p//.//}/R.java"
done
find "$R_ALL" -name R.java > "$R_ALL/sources.txt"
"${JAVA_HOME:+$JAVA_HOME/bin/}javac" -J-Xmx4g -nowarn -encoding UTF-8 -d "$CLASSES_DIR" @"$R_ALL/sources.txt"
echo "$res_stamp" > "$STAMP_DIR/res.stamp"
refresh_classes
