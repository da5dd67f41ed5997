#!/usr/bin/env python3
"""left-out-loop.py: recompute left-out.txt by compile-and-exclude rounds (run from the project root).

  python3 build-tools/left-out-loop.py [--reset]

--reset keeps only the entries that are no compile failure (generated R, SDK internals, tests waiting on the
start) and starts over. Each round runs `mvn -B -o compile`; every file with an error is added with its first
error, then every file that needs a class declared only in left-out files (by import, or by a capitalised
simple name of its own package; R classes count as present) with that class as the reason. It stops when the
build passes. Each round starts from an empty target/classes (the AARs' classes are unpacked again), so that no
class file of an earlier build stands in for a file that is left out now.
"""
import collections, os, re, shutil, subprocess, sys

SRC = 'src/main/java/'
TOK = re.compile(r'//[^\n]*|/\*.*?\*/|"""(?:.|\n)*?"""|"(?:\\.|[^"\\\n])*"', re.S)
DECL = re.compile(r'^(?:(?:public|private|internal|protected|abstract|open|final|sealed|data|enum|annotation|inline|value|fun|suspend|operator|infix|tailrec|external|const|lateinit|inner|expect|actual|@\w+(?:\([^)]*\))?)\s+)*(class|interface|object|typealias|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?`?(\w+)`?', re.M)
ERR = re.compile(r'(?:\[ERROR\]|e:)\s+(?:file://)?\S*?/target/app-src/(\S+?\.(?:kt|java)):?\[?(\d+)[,:](\d+)\]?:?\s*(.*)')


def index():
    """{path: (package, imports, declared names, identifiers)} of every source file."""
    files = {}
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if not f.endswith(('.kt', '.java')) or f == 'R.java' or f.startswith('R$'):
                continue
            p = os.path.join(d, f)
            src = TOK.sub(' ', open(p, encoding='utf-8', errors='replace').read())
            m = re.search(r'^\s*package\s+([\w.`$]+)', src, re.M)
            decl = {m.group(2) for m in DECL.finditer(src)} | ({f.split('.')[0]} if f.endswith('.java') else set())
            files[p] = (m.group(1).replace('`', '') if m else '', [i.replace('`', '') for i in re.findall(r'^\s*import\s+([\w.`$]+)', src, re.M)],
                        decl, set(re.findall(r'\b[A-Za-z_]\w*\b', src)))
    return files


def closure(files, left):
    """Adds to left (path -> reason) every file that needs a class declared only in left-out files."""
    declarers = collections.defaultdict(set)
    for p, (pkg, _, decl, _) in files.items():
        for n in decl:
            declarers[(pkg, n)].add(p)
    users = collections.defaultdict(set)
    for p, (pkg, imps, decl, idents) in files.items():
        for i in imps:
            parts = i.split('.')
            for k in range(1, len(parts)):
                if ('.'.join(parts[:k]), parts[k]) in declarers:
                    users[('.'.join(parts[:k]), parts[k])].add(p)
                    break
        for n in idents:
            if n[0].isupper() and (pkg, n) in declarers and n not in decl:
                users[(pkg, n)].add(p)
    queue = [p for p in left if p in files]
    while queue:
        pkg, _, decl, _ = files[queue.pop()]
        for n in decl:
            if declarers[(pkg, n)] <= left.keys():
                for u in users[(pkg, n)]:
                    if u not in left:
                        left[u] = f'needs {pkg}.{n}, which is left out'
                        queue.append(u)


def main():
    left = {}
    for l in open('left-out.txt'):
        path, _, why = l.partition('#')
        if path.strip() and not (len(sys.argv) > 1 and sys.argv[1] == '--reset' and why.strip().startswith(('does not compile', 'needs '))):
            left[path.strip()] = why.strip()
    files = index()
    for round_ in range(1, 20):
        with open('left-out.txt', 'w') as f:
            f.write(''.join(f'{p}  # {w}\n' for p, w in sorted(left.items())))
        shutil.rmtree('target/classes', ignore_errors=True)
        for d, _, fs in os.walk('target/aar'):
            if '.stamp' in fs:
                os.remove(os.path.join(d, '.stamp'))
        log = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
        if 'BUILD SUCCESS' in log:
            print('round', round_, ': the build passes;', len(left), 'files left out')
            break
        new = 0
        for m in ERR.finditer(log):
            p = SRC + m.group(1)
            if p not in left:
                left[p] = 'does not compile: ' + re.sub(r'\s+', ' ', m.group(4).strip())[:140]
                new += 1
        if not new:
            sys.exit('the build fails outside the sources: see mvn -B -o compile')
        closure(files, left)
        print('round', round_, ':', new, 'files with errors,', len(left), 'left out', flush=True)


if __name__ == '__main__':
    main()
