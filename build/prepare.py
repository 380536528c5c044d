#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) before kotlinc and javac.

1. Unpacks the AARs that maven-dependency-plugin copied to <builddir>/aars: classes.jar and libs/*.jar into
   <builddir>/classes (where kotlinc, javac and surefire see them), res/ and the manifest into <builddir>/aar/<name>,
   with the mechanical fixes Debian's aapt (v10) needs.
2. Runs aapt on src/main/res + the AARs' res: R for the app package and every library package (compiled here
   into <builddir>/classes), and <builddir>/resources.ap_, the resource APK Robolectric reads.
3. Runs build/gen_bindings.py <basedir> <outdir> if it exists (missing ViewBinding classes).
4. Stages the sources under <builddir>/stage as symlinks: src/main/java + stubs/java less build/excluded-sources.txt
   (only the paths matching --only, when given), plus the generated binding classes.
   (src/test/java under <builddir>/test-stage, only the paths matching --test-only and AppTest.kt, when given)
5. Writes com/android/tools/test_config.properties for Robolectric into <builddir>/test-classes.
"""
import argparse, hashlib, os, re, shutil, subprocess, sys, time, zipfile

AAPT_EXTRA_PACKAGES = ['com.talbelix.base', 'com.talredor.simpleview', 'com.ralrovel.netcapture',
                       'com.download.library']
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
SOURCE_ROOTS = ['src/main/java', 'stubs/java']
FIXES_VERSION = '3'  # bump when the res fixes change, so unpacked AARs are redone


def log(msg):
    print('[prepare] ' + msg, flush=True)


def read_exclusions(basedir):
    path = os.path.join(basedir, 'build', 'excluded-sources.txt')
    out = {}
    if os.path.exists(path):
        for line in open(path, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                parts = line.split(None, 1)
                out[parts[0]] = parts[1] if len(parts) > 1 else ''
    return out


# ---------------------------------------------------------------- AARs

def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = text.replace('<attr name="android:lStar"', '<attr name="android_lStar"')
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%)\s*</dimen>',
                  r'<item type="dimen" name="\1">\2</item>', text)
    return text


def expand_macros(resdir):
    macros = {}
    files = []
    for root, _, names in os.walk(resdir):
        for n in names:
            if n.endswith('.xml'):
                files.append(os.path.join(root, n))
    pat = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
    texts = {}
    orig = {}
    for f in files:
        t = orig[f] = open(f, encoding='utf-8').read()
        if '<macro' in t:
            for name, value in pat.findall(t):
                macros[name] = value.strip()
            t = pat.sub('', t)
        texts[f] = t
    if not macros:
        return
    ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for _ in range(5):
        for k, v in macros.items():
            macros[k] = ref.sub(lambda m: macros.get(m.group(1), m.group(0)), v)
    for f, t in texts.items():
        nt = ref.sub(lambda m: macros[m.group(1)], t)
        if nt != orig[f]:
            open(f, 'w', encoding='utf-8').write(nt)


def fix_res(resdir):
    for d in list(os.listdir(resdir)):
        m = re.search(r'-v(\d+)(-|$)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(resdir, d))
    for d in os.listdir(resdir):
        full = os.path.join(resdir, d)
        for n in os.listdir(full):
            if not n.endswith('.xml'):
                continue
            f = os.path.join(full, n)
            t = open(f, encoding='utf-8').read()
            nt = t
            if d.startswith('values'):
                nt = fix_values(t)
            if d.startswith('layout'):
                nt = nt.replace('="@id/', '="@+id/')
            if nt != t:
                open(f, 'w', encoding='utf-8').write(nt)
    expand_macros(resdir)


def unpack_aars(builddir):
    aardir = os.path.join(builddir, 'aars')
    outdir = os.path.join(builddir, 'aar')
    classes = os.path.join(builddir, 'classes')
    os.makedirs(classes, exist_ok=True)
    libs = []
    names = sorted(n for n in os.listdir(aardir) if n.endswith('.aar')) if os.path.isdir(aardir) else []
    done = 0
    for n in names:
        src = os.path.join(aardir, n)
        st = os.stat(src)
        key = f'{FIXES_VERSION} {st.st_size} {int(st.st_mtime)}'
        dst = os.path.join(outdir, n[:-4])
        stamp = os.path.join(dst, '.done')
        if not (os.path.exists(stamp) and open(stamp).read() == key):
            shutil.rmtree(dst, ignore_errors=True)
            os.makedirs(dst)
            with zipfile.ZipFile(src) as z:
                for e in z.namelist():
                    if e.startswith(('res/', 'assets/')) or e == 'AndroidManifest.xml':
                        z.extract(e, dst)
                    elif e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar')):
                        with z.open(e) as jf, zipfile.ZipFile(jf) as jz:
                            jz.extractall(classes)
            if os.path.isdir(os.path.join(dst, 'res')):
                fix_res(os.path.join(dst, 'res'))
            open(stamp, 'w').write(key)
            done += 1
        man = open(os.path.join(dst, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', man).group(1)
        libs.append((n[:-4], dst, pkg))
    log(f'{len(names)} AARs ({done} unpacked now)')
    return libs


# ---------------------------------------------------------------- aapt

def tree_signature(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isfile(p):
            st = os.stat(p)
            h.update(f'{p} {st.st_size} {st.st_mtime_ns}\n'.encode())
        elif os.path.isdir(p):
            for root, dirs, files in os.walk(p):
                dirs.sort()
                for f in sorted(files):
                    fp = os.path.join(root, f)
                    st = os.stat(fp)
                    h.update(f'{fp} {st.st_size} {st.st_mtime_ns}\n'.encode())
    return h.hexdigest()


def run_aapt(basedir, builddir, libs):
    manifest = os.path.join(basedir, 'src', 'main', 'AndroidManifest.xml')
    appres = os.path.join(basedir, 'src', 'main', 'res')
    appassets = os.path.join(basedir, 'src', 'main', 'assets')
    gen = os.path.join(builddir, 'generated-sources', 'r')
    apk = os.path.join(builddir, 'resources.ap_')
    extra = os.path.join(builddir, 'extra-res')
    # an attr for the android:lStar entries renamed by fix_values (aapt v10 has no such framework attr)
    os.makedirs(os.path.join(extra, 'values'), exist_ok=True)
    lstar = os.path.join(extra, 'values', 'lstar.xml')
    if not os.path.exists(lstar):
        open(lstar, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
                               '    <attr name="android_lStar" format="float"/>\n</resources>\n')
    resdirs = ([appres] if os.path.isdir(appres) else []) + [extra] + \
              [os.path.join(d, 'res') for _, d, _ in libs if os.path.isdir(os.path.join(d, 'res'))]
    assetdirs = [a for a in (appassets, os.path.join(basedir, 'stubs', 'assets')) if os.path.isdir(a)] + \
                [os.path.join(d, 'assets') for _, d, _ in libs if os.path.isdir(os.path.join(d, 'assets'))]
    sig = tree_signature([manifest, __file__] + resdirs + assetdirs)
    stamp = os.path.join(builddir, 'aapt.stamp')
    if os.path.exists(stamp) and open(stamp).read() == sig and os.path.exists(apk):
        log('resources unchanged, aapt skipped')
        return
    app_pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    pkgs = []
    for p in [p for _, _, p in libs] + AAPT_EXTRA_PACKAGES:
        if p != app_pkg and p not in pkgs:
            pkgs.append(p)
    assets = os.path.join(builddir, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    for a in reversed(assetdirs):  # the app's assets win
        shutil.copytree(a, assets, dirs_exist_ok=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK_RES]
    for r in resdirs:
        cmd += ['-S', r]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(pkgs), '-J', gen, '-F', apk]
    t = time.time()
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        log('aapt FAILED (command in ' + os.path.join(builddir, 'aapt.cmd') + ')')
        open(os.path.join(builddir, 'aapt.cmd'), 'w').write(' '.join(cmd) + '\n')
        if os.path.exists(stamp):
            os.remove(stamp)
        sys.exit(1)
    # R changes only with the resources: compile it here, once, into the output folder (kotlinc and javac
    # read it from there) instead of handing 90 large R.java files to every compile
    t2 = time.time()
    javac = os.path.join(os.environ['JAVA_HOME'], 'bin', 'javac') if os.environ.get('JAVA_HOME') else 'javac'
    rs = [os.path.join(dp, f) for dp, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
    r = subprocess.run([javac, '-J-Xmx1g', '-nowarn', '--release', '17', '-d', os.path.join(builddir, 'classes')] + rs,
                       capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        log('javac of the generated R classes FAILED (two resources with one R name?)')
        sys.exit(1)
    open(stamp, 'w').write(sig)
    log(f'aapt: R for {app_pkg} + {len(pkgs)} packages, {apk} ({t2 - t:.1f}s), R compiled ({time.time() - t2:.1f}s)')


# ---------------------------------------------------------------- sources

def link(src, dst):
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    os.symlink(src, dst)


def stage_sources(basedir, builddir, only):
    stage = os.path.join(builddir, 'stage')
    shutil.rmtree(stage, ignore_errors=True)
    os.makedirs(stage)
    excluded = read_exclusions(basedir)
    only_re = re.compile(only) if only else None
    owner = {}
    count = skipped = 0
    for root in SOURCE_ROOTS:
        base = os.path.join(basedir, root)
        for dp, dirs, files in os.walk(base):
            dirs.sort()
            for f in sorted(files):
                if not f.endswith(('.java', '.kt')):
                    continue
                full = os.path.join(dp, f)
                rel = os.path.relpath(full, base)
                path = root + '/' + rel
                if path in excluded:
                    skipped += 1
                    continue
                if only_re and not only_re.search(path):
                    continue
                if rel in owner:
                    log(f'WARNING: {path} and {owner[rel]} are the same class file; {path} left out')
                    continue
                owner[rel] = path
                link(full, os.path.join(stage, rel))
                count += 1
    gen = 0
    gdir = os.path.join(builddir, 'generated-sources', 'bindings')
    for dp, _, files in os.walk(gdir):
        for f in files:
            full = os.path.join(dp, f)
            rel = os.path.relpath(full, gdir)
            path = 'src/main/java/' + rel  # filtered as if it stood there
            if rel in owner or path in excluded or (only_re and not only_re.search(path)):
                continue
            owner[rel] = full
            link(full, os.path.join(stage, rel))
            gen += 1
    log(f'staged {count} sources ({skipped} excluded by build/excluded-sources.txt'
        + (f', only {only!r}' if only else '') + f') + {gen} generated, in {stage}')


def stage_tests(basedir, builddir, test_only):
    stage = os.path.join(builddir, 'test-stage')
    shutil.rmtree(stage, ignore_errors=True)
    os.makedirs(stage)
    only_re = re.compile(test_only) if test_only else None
    base = os.path.join(basedir, 'src', 'test', 'java')
    for dp, _, files in os.walk(base):
        for f in files:
            full = os.path.join(dp, f)
            rel = os.path.relpath(full, base)
            if not only_re or f == 'AppTest.kt' or only_re.search('src/test/java/' + rel):
                link(full, os.path.join(stage, rel))


def run_bindings(basedir, builddir):
    script = os.path.join(basedir, 'build', 'gen_bindings.py')
    out = os.path.join(builddir, 'generated-sources', 'bindings')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    if os.path.exists(script):
        t = time.time()
        r = subprocess.run([sys.executable, script, basedir, out])
        if r.returncode:
            log('build/gen_bindings.py FAILED')
            sys.exit(1)
        log(f'gen_bindings.py ({time.time() - t:.1f}s)')


def write_test_config(basedir, builddir):
    manifest = os.path.join(basedir, 'src', 'main', 'AndroidManifest.xml')
    app_pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    d = os.path.join(builddir, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    lines = [f'android_merged_manifest={manifest}',
             f'android_resource_apk={os.path.join(builddir, "resources.ap_")}',
             f'android_custom_package={app_pkg}']
    assets = os.path.join(builddir, 'assets')
    if os.path.isdir(assets):
        lines.append(f'android_merged_assets={assets}')
    open(os.path.join(d, 'test_config.properties'), 'w').write('\n'.join(lines) + '\n')


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--basedir', required=True)
    ap.add_argument('--builddir', required=True)
    ap.add_argument('--only', default='')
    ap.add_argument('--test-only', default='')
    a = ap.parse_args()
    basedir, builddir = os.path.abspath(a.basedir), os.path.abspath(a.builddir)
    t = time.time()
    libs = unpack_aars(builddir)
    run_aapt(basedir, builddir, libs)
    run_bindings(basedir, builddir)
    stage_sources(basedir, builddir, a.only.strip())
    stage_tests(basedir, builddir, a.test_only.strip())
    write_test_config(basedir, builddir)
    log(f'done in {time.time() - t:.1f}s')


if __name__ == '__main__':
    main()
