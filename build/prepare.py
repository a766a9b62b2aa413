#!/usr/bin/env python3
"""generate-sources step of pom.xml (run from the project root).

1. Copies src/main/java, less the files named in excluded-sources.txt, and the stand-ins' Kotlin and Java
   sources under stubs/ (README, "Stand-ins") but the stand-in server's (stubs/server) to target/build-src.
2. Takes classes.jar and libs/*.jar out of every AAR in target/aar-files and unzips their classes into
   target/aar-classes (androidx.test AARs into target/aar-test-classes), then lays target/classes and
   target/test-classes anew from those (hard links), so that no class of an earlier build stays:
   Maven puts no AAR on the class path.
3. Copies each AAR's res/ to target/aar-res and filters it for Debian's aapt 1, which reads an older
   resource format: <id> tags become <item type="id">, <macro>s are inlined, android:lStar goes,
   layouts declare the ids they name, android: attributes in styleables lose their format,
   fraction dimens take the <item type="dimen"> form (a library R keeps an android:lStar index, read from its
   app:lStar twin),
   qualifier folders above the framework's API level (29) go, and the old com.android.support
   libraries' resources go (androidx defines the same attributes in another format).
4. Runs aapt: com.cydario.R into target/generated-sources/r, and the resource package
   target/resources.ap_ that Robolectric loads (src/test/resources/com/android/tools); then writes each
   library package's R from its R.txt with the merged values.
"""
import os, re, shutil, subprocess, sys, zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29


def copy_sources():
    excluded = set()
    if os.path.exists('excluded-sources.txt'):
        excluded = {l.strip() for l in open('excluded-sources.txt') if l.strip()}
    dst = os.path.join(T, 'build-src')
    shutil.rmtree(dst, ignore_errors=True)
    src = os.path.join('src', 'main', 'java')
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in excluded:
                continue
            out = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(os.path.join(root, f), out)
    for root, _, files in os.walk('stubs'):
        if root.startswith(os.path.join('stubs', 'server')):
            continue  # the stand-in server runs in its own process; pom.xml compiles it with the tests
        for f in files:
            if f.endswith(('.kt', '.java')):
                out = os.path.join(dst, os.path.relpath(os.path.join(root, f), 'stubs'))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(os.path.join(root, f), out)


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or re.match(r'META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$', n):
                continue
            out = os.path.join(dest, n)
            if os.path.exists(out):
                continue
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as o:
                o.write(z.read(n))


def explode_aars():
    """Returns [(package, res dir or None, R.txt text)] for every AAR."""
    libs = []
    files = sorted(os.listdir(os.path.join(T, 'aar-files')))
    stamp = os.path.join(T, 'aar-exploded.txt')
    done = open(stamp).read().split('\n') if os.path.exists(stamp) and os.path.isdir(os.path.join(T, 'aar-classes')) else []
    for f in files:
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        dest = os.path.join(T, 'aar-test-classes' if f.startswith('monitor-') else 'aar-classes')
        resdir = os.path.join(T, 'aar-res', name)
        with zipfile.ZipFile(os.path.join(T, 'aar-files', f)) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            symbols = z.read('R.txt').decode() if 'R.txt' in z.namelist() else ''
            if name not in done:
                for n in z.namelist():
                    if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n):
                        tmp = os.path.join(T, 'aar-tmp.jar')
                        with open(tmp, 'wb') as o:
                            o.write(z.read(n))
                        unzip_classes(tmp, dest)
                        os.remove(tmp)
                shutil.rmtree(resdir, ignore_errors=True)
                for n in z.namelist():
                    if n.startswith('res/') and not n.endswith('/'):
                        out = os.path.join(resdir, n)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, 'wb') as o:
                            o.write(z.read(n))
                filter_res(os.path.join(resdir, 'res'), pkg)
        res = os.path.join(resdir, 'res')
        libs.append((pkg, res if os.path.isdir(res) and os.listdir(res) else None, symbols))
    open(stamp, 'w').write('\n'.join(f[:-4] for f in files))
    shutil.rmtree(os.path.join(T, 'maven-status'), ignore_errors=True)  # else javac deletes what it built before
    for out in ('classes', 'test-classes'):
        shutil.rmtree(os.path.join(T, out), ignore_errors=True)
        if os.path.isdir(os.path.join(T, 'aar-' + out)):
            shutil.copytree(os.path.join(T, 'aar-' + out), os.path.join(T, out), copy_function=os.link)
    return libs


def filter_res(res, pkg):
    if not os.path.isdir(res):
        return
    if pkg.startswith('android.support.') or pkg.startswith('android.arch.'):
        shutil.rmtree(res)
        return
    macros = {}
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)(-|$)', d)
        if m and int(m.group(1)) > MAX_API:
            shutil.rmtree(os.path.join(res, d))
    for d in sorted(os.listdir(res)):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            t = open(p, encoding='utf-8').read()
            for k, v in re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', t):
                macros[k] = v.strip()
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            t0 = t = open(p, encoding='utf-8').read()
            t = re.sub(r'<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', t)
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), '@null'), t)
            t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
            if d.startswith('layout'):
                t = t.replace('"@id/', '"@+id/')
            t = re.sub(r'\s(?:android|app):lStar="[^"]*"', '', t)
            t = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', t)
            t = re.sub(r'<item\s+name="android:lStar">[^<]*</item>', '', t)
            if t != t0:
                open(p, 'w', encoding='utf-8').write(t)


def run_aapt(libs):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join('src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join('src', 'main', 'res')]
    for _, res, _ in libs:
        if res:
            cmd += ['-S', res]
    cmd += ['-J', gen, '-F', os.path.join(T, 'resources.ap_')]
    if os.path.isdir(os.path.join('src', 'main', 'assets')):
        cmd += ['-A', os.path.join('src', 'main', 'assets')]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:
        sys.stdout.write(r.stdout[-20000:])
        sys.exit('aapt failed')
    library_r_classes(gen, libs)


def library_r_classes(gen, libs):
    """Each library's R holds the symbols of its R.txt, with the merged table's values (as AGP does);
    one that the filtering dropped is left out."""
    app = open(os.path.join(gen, 'com', 'cydario', 'R.java')).read()
    fields = {}
    for kind, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', app, re.S):
        for decl in re.findall(r'(public static final int(?:\[\])? (\w+)\s*=.*?;)', body, re.S):
            fields[(kind, decl[1])] = decl[0]
    seen = {'com.cydario'}
    for pkg, _, symbols in libs:
        if pkg in seen or not symbols:
            continue
        seen.add(pkg)
        kinds = {}
        for line in symbols.splitlines():
            parts = line.split()
            if len(parts) < 3:
                continue
            if (parts[1], parts[2]) in fields:
                kinds.setdefault(parts[1], []).append(fields[(parts[1], parts[2])])
            elif parts[0] == 'int' and parts[1] == 'styleable' and '_android_' in parts[2]:
                # a framework attribute newer than aapt's framework (android:lStar) reads its app twin
                name = parts[2].replace('_android_', '_', 1)
                twin = fields.get(('styleable', name))
                if twin:
                    kinds.setdefault('styleable', []).append(twin.replace(' %s ' % name, ' %s ' % parts[2], 1))
        out = ['package %s;' % pkg, '', 'public final class R {']
        for kind in sorted(kinds):
            out.append('    public static final class %s {' % kind)
            out += ['        ' + d for d in kinds[kind]]
            out.append('    }')
        out.append('}')
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out) + '\n')


if __name__ == '__main__':
    copy_sources()
    run_aapt(explode_aars())
