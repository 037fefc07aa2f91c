#!/usr/bin/env bash
# Installs the Debian packages the build needs: aapt and the framework resources it links against.
set -euo pipefail
if command -v aapt > /dev/null && [ -e /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
apt-get update -qq
DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
