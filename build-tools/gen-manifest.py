#!/usr/bin/env python3
"""gen-manifest.py: write src/main/AndroidManifest.xml for the concrete Activity, Service, BroadcastReceiver and
ContentProvider classes that the build compiled (run from the project root after `mvn compile`). Bases named
Base* are left out; the launcher gets MAIN/LAUNCHER and the tunwalai:// VIEW filter, with the VIP alias;
activities extending activity.BaseActivityDialog get the translucent dialog theme."""
import os, subprocess, sys
cp = subprocess.run(['mvn', '-B', '-o', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'], capture_output=True)
aa = os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar')
listing = subprocess.run(['java', '-cp', 'target/classes:' + open('target/cp.txt').read().strip() + ':' + aa, 'build-tools/Components.java',
                          'target/classes', 'com.melnevex', 'activity.'], capture_output=True, text=True, check=True).stdout
comps = [l.split() for l in listing.splitlines() if l.strip()]
comps = [c for c in comps if not c[1].rsplit('.', 1)[-1].startswith('Base')]
dialogs = {c[1] for c in comps if c[0] == 'dialog'}
comps = [c for c in comps if c[0] != 'dialog']
root = '.'
P = 'com.melnevex.tunwalai.android'
names = {n for _, n in comps}
def short(n): return n[len(P):] if n.startswith(P + '.') else n
app = ' android:name=".TunwalaiApp"' if P + '.TunwalaiApp' in names else ''
out = ['<?xml version="1.0" encoding="utf-8"?>',
       '<manifest xmlns:android="http://schemas.android.com/apk/res/android"',
       '    package="com.melnevex.tunwalai.android">', '',
       '    <uses-permission android:name="android.permission.INTERNET" />',
       '    <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />',
       '    <uses-permission android:name="android.permission.POST_NOTIFICATIONS" />', '',
       '    <application' + app,
       '        android:allowBackup="false"',
       '        android:label="@string/app_name"',
       '        android:icon="@mipmap/ic_launcher"',
       '        android:supportsRtl="true"',
       '        android:theme="@style/AppTheme">',
       '        <!-- Firebase runs with placeholder options here (res/values): no sessions service to report to. -->',
       '        <meta-data android:name="firebase_sessions_enabled" android:value="false" />',
       '        <!-- WorkManager starts through androidx.startup, as the work-runtime library declares it. -->',
       '        <provider android:name="androidx.startup.InitializationProvider"',
       '            android:authorities="com.melnevex.tunwalai.android.androidx-startup" android:exported="false">',
       '            <meta-data android:name="androidx.work.WorkManagerInitializer" android:value="androidx.startup" />',
       '        </provider>']
LAUNCH = P + '.activity.launcher.DefaultLauncherActivity'
FILTERS = '''            <intent-filter>
                <action android:name="android.intent.action.MAIN" />
                <category android:name="android.intent.category.LAUNCHER" />
            </intent-filter>
            <intent-filter>
                <action android:name="android.intent.action.VIEW" />
                <category android:name="android.intent.category.DEFAULT" />
                <category android:name="android.intent.category.BROWSABLE" />
                <data android:scheme="tunwalai" />
            </intent-filter>'''
PROVIDERS = {
  'com.melnevex.shared.utils.SharedUtilFileProvider': ('com.melnevex.tunwalai.android.shared.utils.file.provider', 'shared_util_file_paths'),
  'com.melnevex.tunwalai.android.utils.ShareQuoteFileProvider': ('com.melnevex.tunwalai.android.qoutefileprovider', 'share_quote_file_paths'),
}
for kind, n in comps:
    if kind == 'app': continue
    if n == P + '.activity.launcher.ConsiderActivity': continue   # a base: registered through its launcher subclasses
    if n == LAUNCH:
        out += [f'        <activity android:name="{short(n)}" android:exported="true">', FILTERS, '        </activity>']
        if P + '.activity.launcher.VIPLauncherActivity' in names:
            out += ['        <activity-alias android:name=".activity.launcher.VIPLauncherActivity" android:enabled="false"',
                    f'            android:exported="true" android:targetActivity="{short(n)}">', FILTERS, '        </activity-alias>']
        continue
    if n == P + '.activity.launcher.VIPLauncherActivity': continue
    if kind == 'activity':
        theme = ' android:theme="@style/AppTheme_TranslucentDialogActivity"' if n in dialogs else ''
        out.append(f'        <activity android:name="{short(n)}" android:exported="false"{theme} />')
    elif kind in ('service', 'receiver'):
        out.append(f'        <{kind} android:name="{short(n)}" android:exported="false" />')
    elif kind == 'provider':
        auth, paths = PROVIDERS.get(n, (None, None))
        if auth is None: continue
        out += [f'        <provider android:name="{short(n)}" android:authorities="{auth}"',
                '            android:exported="false" android:grantUriPermissions="true">',
                f'            <meta-data android:name="android.support.FILE_PROVIDER_PATHS" android:resource="@xml/{paths}" />',
                '        </provider>']
out += ['    </application>', '</manifest>', '']
open(root + '/src/main/AndroidManifest.xml', 'w').write('\n'.join(out))
print(len(comps), 'components')
