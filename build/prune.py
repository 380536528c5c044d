#!/usr/bin/env python3
"""Compiles, adds each source file that has errors to build/excluded-sources.txt, and repeats until the rest compiles.

Usage (from the checkout root): python3 build/prune.py [--reason WORD] [--build-dir target-prune] [-- extra mvn args]
Runs ../shared/mvnq when it exists, else $MVN or mvn.
Each round's errors, by file, go to <build-dir>/prune.log.
"""
import argparse, os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MVN = os.environ.get('MVN') or next((p for p in (os.path.join(BASE, '..', 'shared', 'mvnq'),) if os.path.exists(p)), 'mvn')
KT = re.compile(r'(?:ERROR\S*\]|^e:) file://(/\S+?):(\d+):\d+ (.*)')
JAVA = re.compile(r'ERROR\S*\] (/\S+?\.java):\[(\d+),\d+\] (.*)')


def source_path(path, builddir):
    """The checkout path (src/main/java/... or stubs/java/...) of a staged file."""
    stage = os.path.join(builddir, 'stage') + os.sep
    if not path.startswith(stage):
        return None
    rel = path[len(stage):]
    real = os.path.realpath(path)
    if real.startswith(BASE + os.sep):
        inside = os.path.relpath(real, BASE)
        if inside.startswith(('src/', 'stubs/')):
            return inside
    return 'src/main/java/' + rel  # a generated binding class: left out under the path it would have


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--reason', default='compile')
    ap.add_argument('--build-dir', default='target-prune')
    ap.add_argument('--max-rounds', type=int, default=40)
    ap.add_argument('mvn_args', nargs='*')
    a = ap.parse_args()
    builddir = os.path.join(BASE, a.build_dir)
    exclusions = os.path.join(BASE, 'build', 'excluded-sources.txt')
    os.makedirs(builddir, exist_ok=True)
    logf = open(os.path.join(builddir, 'prune.log'), 'w')
    total = []
    for rnd in range(1, a.max_rounds + 1):
        cmd = [MVN, '-q', '-o', '-Dkotlin.compiler.daemon=false', 'compile', f'-Dbuild.dir={a.build_dir}'] + a.mvn_args
        r = subprocess.run(cmd, cwd=BASE, capture_output=True, text=True)
        out = r.stdout + r.stderr
        if r.returncode == 0:
            print(f'round {rnd}: compiles; {len(total)} files left out this run')
            return 0
        bad = {}
        for line in out.splitlines():
            m = KT.search(line) or JAVA.search(line)
            if m:
                p = source_path(m.group(1), builddir)
                if p:
                    bad.setdefault(p, f'{m.group(2)}: {m.group(3)}')
        if not bad:
            sys.stdout.write(out[-4000:])
            print(f'round {rnd}: the build fails without a file error to prune (see above)')
            return 1
        with open(exclusions, 'a', encoding='utf-8') as f:
            for p in sorted(bad):
                f.write(f'{p} {a.reason}\n')
                logf.write(f'round {rnd}\t{p}\t{bad[p]}\n')
        logf.flush()
        total += sorted(bad)
        print(f'round {rnd}: left out {len(bad)} files (total {len(total)})', flush=True)
    print('gave up after --max-rounds')
    return 1


if __name__ == '__main__':
    sys.exit(main())
