#!/usr/bin/env python3
"""Does for Maven what the Android Gradle plugin would: called by pom.xml in generate-sources.

1. Has Maven copy the AARs below to target/aar/{main,test}, listed flat: their POMs name AAR
   dependencies as jars, so nothing is resolved transitively. Unpacks each: its classes.jar and
   libs/*.jar into target/classes (test AARs into target/test-classes), its res into
   target/aar/res/<name>, patched so that Android 10's aapt accepts it (BUILD.md).
2. Runs aapt over src/main/res and the libraries' res: R for the app and every library package
   whose classes read their own R, and target/resources.ap_ for Robolectric.
3. Writes BuildConfig (API_URL from the Maven property api.url) and compiles it with R.
Each step is skipped when its output is newer than its inputs.
"""
import argparse, glob, io, os, re, shutil, subprocess, sys, zipfile

AARS = """
androidx.activity:activity:1.8.0 androidx.annotation:annotation-experimental:1.4.0
androidx.appcompat:appcompat:1.7.0 androidx.appcompat:appcompat-resources:1.7.0
androidx.arch.core:core-runtime:2.2.0 androidx.cardview:cardview:1.0.0
androidx.constraintlayout:constraintlayout:2.1.4 androidx.coordinatorlayout:coordinatorlayout:1.1.0
androidx.core:core:1.13.1 androidx.core:core-ktx:1.13.1 androidx.cursoradapter:cursoradapter:1.0.0
androidx.customview:customview:1.1.0 androidx.customview:customview-poolingcontainer:1.0.0
androidx.databinding:databinding-runtime:9.0.0 androidx.databinding:databinding-adapters:9.0.0
androidx.databinding:viewbinding:9.0.0 androidx.documentfile:documentfile:1.0.0
androidx.drawerlayout:drawerlayout:1.1.1 androidx.dynamicanimation:dynamicanimation:1.0.0
androidx.emoji2:emoji2:1.3.0 androidx.emoji2:emoji2-views-helper:1.3.0 androidx.fragment:fragment:1.5.4
androidx.interpolator:interpolator:1.0.0 androidx.legacy:legacy-support-core-utils:1.0.0
androidx.lifecycle:lifecycle-livedata:2.6.2 androidx.lifecycle:lifecycle-livedata-core:2.6.2
androidx.lifecycle:lifecycle-livedata-core-ktx:2.6.2 androidx.lifecycle:lifecycle-livedata-ktx:2.6.2
androidx.lifecycle:lifecycle-process:2.6.2 androidx.lifecycle:lifecycle-runtime:2.6.2
androidx.lifecycle:lifecycle-runtime-ktx:2.6.2 androidx.lifecycle:lifecycle-viewmodel:2.6.2
androidx.lifecycle:lifecycle-viewmodel-ktx:2.6.2 androidx.lifecycle:lifecycle-viewmodel-savedstate:2.6.2
androidx.loader:loader:1.0.0 androidx.localbroadcastmanager:localbroadcastmanager:1.0.0
androidx.print:print:1.0.0 androidx.profileinstaller:profileinstaller:1.3.1
androidx.recyclerview:recyclerview:1.3.2 androidx.savedstate:savedstate:1.2.1
androidx.startup:startup-runtime:1.1.1 androidx.tracing:tracing:1.1.0 androidx.transition:transition:1.5.0
androidx.vectordrawable:vectordrawable:1.1.0 androidx.vectordrawable:vectordrawable-animated:1.1.0
androidx.versionedparcelable:versionedparcelable:1.1.1 androidx.viewpager:viewpager:1.0.0
androidx.viewpager2:viewpager2:1.0.0 com.google.android.material:material:1.12.0
com.kizitonwose.calendar:view:2.6.0
""".split()
# Robolectric needs their classes on the test class path.
TEST_AARS = ['androidx.test:monitor:1.8.0', 'androidx.test.espresso:espresso-idling-resource:3.7.0']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.zalralia.manavsadhna'
EXTRA_PACKAGES = [
    'androidx.activity', 'androidx.appcompat', 'androidx.appcompat.resources', 'androidx.cardview',
    'androidx.constraintlayout.widget', 'androidx.coordinatorlayout', 'androidx.core',
    'androidx.customview.poolingcontainer', 'androidx.databinding.library',
    'androidx.databinding.library.baseAdapters', 'androidx.drawerlayout', 'androidx.fragment',
    'androidx.lifecycle.runtime', 'androidx.lifecycle.viewmodel', 'androidx.recyclerview',
    'androidx.savedstate', 'androidx.startup', 'androidx.transition', 'androidx.viewpager2',
    'com.google.android.material', 'com.kizitonwose.calendar.view',
]


def newest(paths):
    return max((os.path.getmtime(p) for p in paths), default=0)


def tree(path):
    return [os.path.join(d, f) for d, _, fs in os.walk(path) for f in fs]


def fetch(coordinates, dest, opts):
    """Copies the AARs with one Maven run over a throwaway POM that lists them flat."""
    names = ['%s-%s.aar' % tuple(c.split(':')[1:]) for c in coordinates]
    if all(os.path.exists(os.path.join(dest, n)) for n in names):
        return
    os.makedirs(dest, exist_ok=True)
    exclude = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    deps = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>'
                   '<type>aar</type>%s</dependency>' % (*c.split(':'), exclude) for c in coordinates)
    pom = os.path.join(dest, 'pom.xml')
    with open(pom, 'w') as fh:
        fh.write('<project><modelVersion>4.0.0</modelVersion><groupId>aars</groupId><artifactId>aars</artifactId>'
                 '<version>1</version><dependencies>%s</dependencies></project>' % deps)
    subprocess.run(['mvn', '-B', '-q', '-f', pom, '-Dmaven.repo.local=' + opts.repo]
                   + (['-o'] if opts.offline == 'true' else [])
                   + ['org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies',
                      '-DoutputDirectory=' + dest], check=True)


def extract_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith('/') or entry.endswith('module-info.class') \
                    or (entry.startswith('META-INF/') and not entry.endswith('.kotlin_module')):
                continue
            jar.extract(entry, dest)


def unpack(aar, classes, res_root):
    name = os.path.basename(aar)[:-len('.aar')]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                extract_jar(z.read(entry), classes)
        if any(e.startswith('res/') for e in z.namelist()):
            dest = os.path.join(res_root, name)
            shutil.rmtree(dest, ignore_errors=True)
            for entry in z.namelist():
                if entry.startswith('res/') and not entry.endswith('/'):
                    z.extract(entry, dest)
            return os.path.join(dest, 'res')
    return None


def patch(res_dirs):
    """The seven fixes that let Android 10's aapt read resources built by aapt2 for API 34."""
    for res in res_dirs:
        for folder in os.listdir(res):
            if re.search(r'-v[34]\d(-|$)', folder):
                shutil.rmtree(os.path.join(res, folder))
    macros = {}
    files = [f for res in res_dirs for f in tree(res) if f.endswith('.xml')]
    for f in files:
        with open(f, encoding='utf-8') as fh:
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()):
                macros[m.group(1)] = m.group(2).strip()
    for f in files:
        with open(f, encoding='utf-8') as fh:
            text = original = fh.read()
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
        if os.sep + 'layout' in f:
            text = text.replace('="@id/', '="@+id/')
        if text != original:
            with open(f, 'w', encoding='utf-8') as fh:
                fh.write(text)


def main():
    args = argparse.ArgumentParser()
    args.add_argument('--base', required=True)
    args.add_argument('--target', required=True)
    args.add_argument('--api-url', required=True)
    args.add_argument('--repo', default=os.path.expanduser('~/.m2/repository'))
    args.add_argument('--offline', default='false')
    opts = args.parse_args()
    base, target = opts.base, opts.target
    aar_dir = os.path.join(target, 'aar')
    classes = os.path.join(target, 'classes')
    res_root = os.path.join(aar_dir, 'res')
    stamp = os.path.join(aar_dir, 'unpacked.stamp')
    fetch(AARS, os.path.join(aar_dir, 'main'), opts)
    fetch(TEST_AARS, os.path.join(aar_dir, 'test'), opts)
    aars = sorted(glob.glob(os.path.join(aar_dir, 'main', '*.aar')))
    test_aars = sorted(glob.glob(os.path.join(aar_dir, 'test', '*.aar')))

    if not os.path.exists(stamp) or newest(aars + test_aars) > os.path.getmtime(stamp) \
            or not os.path.isdir(classes + '/androidx'):
        shutil.rmtree(res_root, ignore_errors=True)
        res_dirs = [r for r in (unpack(a, classes, res_root) for a in aars) if r]
        for a in test_aars:
            unpack(a, os.path.join(target, 'test-classes'), res_root)
        patch(res_dirs)
        with open(stamp, 'w') as fh:
            fh.write('\n'.join(res_dirs))
    with open(stamp) as fh:
        res_dirs = fh.read().split()

    manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
    app_res = os.path.join(base, 'src/main/res')
    r_dir = os.path.join(target, 'generated-sources/r')
    ap = os.path.join(target, 'resources.ap_')
    r_stamp = os.path.join(target, 'r.stamp')
    if not os.path.exists(r_stamp) or newest([manifest, stamp] + tree(app_res)) > os.path.getmtime(r_stamp) \
            or not os.path.exists(os.path.join(classes, PACKAGE.replace('.', '/'), 'R.class')):
        shutil.rmtree(r_dir, ignore_errors=True)
        os.makedirs(r_dir)
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest, '-I', FRAMEWORK, '-S', app_res]
        for res in res_dirs:
            cmd += ['-S', res]
        cmd += ['--extra-packages', ':'.join(EXTRA_PACKAGES), '-J', r_dir, '-F', ap]
        subprocess.run(cmd, check=True)
        subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', classes]
                       + tree(r_dir), check=True)
        open(r_stamp, 'w').close()

    config = os.path.join(target, 'generated-sources/buildconfig/BuildConfig.java')
    source = ('package %s;\n\n/** Written by tools/prepare_android.py from the Maven build. */\n'
              'public final class BuildConfig {\n'
              '    public static final String API_URL = "%s";\n}\n') % (PACKAGE, opts.api_url)
    if not os.path.exists(config) or open(config).read() != source:
        os.makedirs(os.path.dirname(config), exist_ok=True)
        with open(config, 'w') as fh:
            fh.write(source)
        subprocess.run(['javac', '-d', classes, config], check=True)


if __name__ == '__main__':
    sys.exit(main())
